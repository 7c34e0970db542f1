// Stand-in for DivKit's ListValidator (com.yandex.div.internal.parser, not served here): whether a parsed list is allowed.
package validation;

import java.util.List;

public interface ListCheck<T> {
    boolean isValid(List<T> list);
}
