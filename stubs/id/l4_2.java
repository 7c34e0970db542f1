// Stand-in for a DivKit model class (one of DivContainer, DivGrid, DivGallery, DivPager; which one is not known; com.yandex.div2, not served here): keeps every property in constructor order; app/ads/AdTriggerResolver rebuilds it with new children.
package id;

import java.util.List;

/**
 * Field o holds the children and field n the id (DivKit orders a model's properties by name).
 */
public final class l4_2 implements a0_2 {
    public final Object a_6, b_4, c_5, d_4, e, f_3, g, h, i, j, k, l, m, p, q, r, s, t, u, v, w, x,
            y, z, A, B, C, D, E, F;
    public final String n;
    public final List<g_2> o;

    public l4_2(Object a_6, Object b_4, Object c_5, Object d_4, Object e, Object f_3, Object g,
            Object h, Object i, Object j, Object k, Object l, Object m, String n, List<g_2> o,
            Object p, Object q, Object r, Object s, Object t, Object u, Object v, Object w,
            Object x, Object y, Object z, Object A, Object B, Object C, Object D, Object E, Object F) {
        this.a_6 = a_6;
        this.b_4 = b_4;
        this.c_5 = c_5;
        this.d_4 = d_4;
        this.e = e;
        this.f_3 = f_3;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
        this.l = l;
        this.m = m;
        this.n = n;
        this.o = o;
        this.p = p;
        this.q = q;
        this.r = r;
        this.s = s;
        this.t = t;
        this.u = u;
        this.v = v;
        this.w = w;
        this.x = x;
        this.y = y;
        this.z = z;
        this.A = A;
        this.B = B;
        this.C = C;
        this.D = D;
        this.E = E;
        this.F = F;
    }

    @Override
    public String getId() {
        return n;
    }
}
