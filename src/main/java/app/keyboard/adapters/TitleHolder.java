/*
 * Plain holder keeping a reference to one row's title view.
 */
package app.keyboard.adapters;

import android.widget.TextView;

public final class TitleHolder {
    public TextView title;
}
