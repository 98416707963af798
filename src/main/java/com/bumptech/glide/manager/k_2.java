package com.bumptech.glide.manager;

/** The monitor that MainActivity's dictionary load holds (BackgroundImageWriter keeps it). */
public final class k_2 {
    public final int kind;

    public k_2(int kind) {
        this.kind = kind;
    }
}
