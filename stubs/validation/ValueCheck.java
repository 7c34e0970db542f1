// Stand-in for DivKit's ValueValidator (com.yandex.div.internal.parser, not served here): whether a parsed value is allowed.
package validation;

public interface ValueCheck<T> {
    boolean isAcceptable(T value);
}
