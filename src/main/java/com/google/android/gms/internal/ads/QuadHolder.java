package com.google.android.gms.internal.ads;

/**
 * The app's four-slot holder (its view bindings and the word-pair model share it). Kind 11 is
 * MainActivity's root binding (root, drawer, content binding, drawer-menu binding), kind 12 the
 * photo-crop binding (root, back, done, divider); the word-pair model keeps its pair counts in
 * second and its follower sets in third.
 */
public final class QuadHolder {
    public final Object root;
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public QuadHolder(Object root, Object first, Object second, Object third, int kind) {
        this.root = root;
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }
}
