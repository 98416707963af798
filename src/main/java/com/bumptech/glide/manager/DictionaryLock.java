package com.bumptech.glide.manager;

/** The monitor that MainActivity's dictionary load holds (BackgroundImageWriter keeps it). */
public final class DictionaryLock {
    public final int kind;

    public DictionaryLock(int kind) {
        this.kind = kind;
    }
}
