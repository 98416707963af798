package com.google.android.gms.internal.ads;

/**
 * The app's four-slot holder (its view bindings and the word-pair model share it). Kind 11 is
 * MainActivity's root binding (root, drawer, content binding, drawer-menu binding), kind 12 the
 * photo-crop binding (root, back, done, divider).
 */
public final class mx {
    public final Object root;
    public final Object u;
    public final Object v;
    public final Object w;
    public final int kind;

    public mx(Object root, Object u, Object v, Object w, int kind) {
        this.root = root;
        this.u = u;
        this.v = v;
        this.w = w;
        this.kind = kind;
    }
}
