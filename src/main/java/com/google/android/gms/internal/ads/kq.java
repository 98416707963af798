package com.google.android.gms.internal.ads;

import android.graphics.Color;
import android.widget.TextView;

/**
 * Small static helpers that were merged under one name.
 */
public final class kq {
    private kq() {
    }

    /** Builds a message such as "at index 3". */
    public static String e(String text, int value) {
        return text + value;
    }

    /** Sets a text colour given as "#RRGGBB". */
    public static void n(TextView view, String color) {
        view.setTextColor(Color.parseColor(color));
    }
}
