package com.google.android.gms.internal.ads;

/**
 * Binding of MainActivity's content include: ad frame, DIY tab, fonts tab, languages tab, menu
 * action, settings tab, try-keyboard action, themes tab, DIY label, fragment container and help
 * action, in that order.
 */
public final class J3_2 {
    public final Object a;
    public final Object b;
    public final Object c;
    public final Object d;
    public final Object e;
    public final Object f;
    public final Object g;
    public final Object h;
    public final Object i;
    public final Object j;
    public final Object k;

    public J3_2(Object a, Object b, Object c, Object d, Object e, Object f, Object g, Object h,
                Object i, Object j, Object k) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
    }
}
