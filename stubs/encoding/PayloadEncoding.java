// Stand-in for datatransport's Encoding (not served here): the name of a payload encoding.
package encoding;

public final class PayloadEncoding {
    public final String name;

    private PayloadEncoding(String name) {
        this.name = name;
    }

    public static PayloadEncoding of(String name) {
        if (name == null) {
            throw new NullPointerException("name is null");
        }
        return new PayloadEncoding(name);
    }
}
