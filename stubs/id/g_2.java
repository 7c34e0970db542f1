// Stand-in for DivKit's Div (com.yandex.div2, not served here): a sealed wrapper over one div model; the subclasses below are the ones app/ads/AdTriggerResolver resolves.
package id;

/**
 * Wraps one div model, returned by a(); this stub has only six kinds, while DivKit's Div has more,
 * such as text and image.
 */
public abstract class g_2 {
    /**
     * The wrapped model.
     */
    public abstract a0_2 a();

    public static final class b_2 extends g_2 {
        public final o0_2 c;

        public b_2(o0_2 c) {
            this.c = c;
        }

        @Override
        public a0_2 a() {
            return c;
        }
    }

    public static final class d_2 extends g_2 {
        public final m2_2 c;

        public d_2(m2_2 c) {
            this.c = c;
        }

        @Override
        public a0_2 a() {
            return c;
        }
    }

    public static final class f extends g_2 {
        public final v2_2 c;

        public f(v2_2 c) {
            this.c = c;
        }

        @Override
        public a0_2 a() {
            return c;
        }
    }

    public static final class j_2 extends g_2 {
        public final l4_2 c;

        public j_2(l4_2 c) {
            this.c = c;
        }

        @Override
        public a0_2 a() {
            return c;
        }
    }

    public static final class n_2 extends g_2 {
        public final o6_2 c;

        public n_2(o6_2 c) {
            this.c = c;
        }

        @Override
        public a0_2 a() {
            return c;
        }
    }

    public static final class o_2 extends g_2 {
        public final y6_2 c;

        public o_2(y6_2 c) {
            this.c = c;
        }

        @Override
        public a0_2 a() {
            return c;
        }
    }
}
