/*
 * Plain holder keeping a reference to one item's text view.
 */
package app.keyboard.adapters;

import android.widget.TextView;

public final class TextHolder {
    public TextView text;
}
