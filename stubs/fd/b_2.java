// Stand-in for DivKit's Expression (com.yandex.div.json.expressions, not served here): a value of type T, here a constant.
package fd;

public final class b_2<T> {
    public final T value;

    public b_2(T value) {
        this.value = value;
    }
}
