package com.google.android.gms.internal.ads;

import android.graphics.Color;
import android.widget.TextView;

/**
 * Small static text helpers.
 */
public final class TextHelpers {
    private TextHelpers() {
    }

    /** Builds a message such as "at index 3". */
    public static String concat(String text, int value) {
        return text + value;
    }

    /** Sets a text colour given as "#RRGGBB". */
    public static void setTextColor(TextView view, String color) {
        view.setTextColor(Color.parseColor(color));
    }
}
