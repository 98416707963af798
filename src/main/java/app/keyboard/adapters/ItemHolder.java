package app.keyboard.adapters;

import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Plain holder for one row's layout, checkbox and text label.
 */
public final class ItemHolder {
    public RelativeLayout layout;

    public CheckBox checkBox;

    public TextView label;
}
