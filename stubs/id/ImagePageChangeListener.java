// Stand-in for a DivKit model class (com.yandex.div2, not served here; which one is not known): its default value, taken as 0 here, which app/player's validators read.
package id;

import expressions.Evaluable;

public final class ImagePageChangeListener {
    public static final Evaluable<Long> DEFAULT_VALUE = new Evaluable<>(0L);

    private ImagePageChangeListener() {
    }
}
