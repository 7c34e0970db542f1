// Stand-in for DivKit's parser helpers (not served here): the default expression list, which holds no expressions.
package validation;

import java.util.Collections;

import expressions.Evaluable;
import expressions.EvaluableList;

public final class AnyValueChecks {
    public static final EvaluableList<Object> DEFAULT = new EvaluableList<>(Collections.<Evaluable<Object>>emptyList());

    private AnyValueChecks() {
    }
}
