// Stand-in for DivKit's ExpressionList (com.yandex.div.json.expressions, not served here): a list of expressions.
package expressions;

import java.util.List;

public final class EvaluableList<T> {
    public final List<Evaluable<T>> items;

    public EvaluableList(List<Evaluable<T>> items) {
        this.items = items;
    }
}
