// Stand-in for DivKit's Expression (com.yandex.div.json.expressions, not served here): a value of type T, here a constant.
package expressions;

public final class Evaluable<T> {
    public final T value;

    public Evaluable(T value) {
        this.value = value;
    }
}
