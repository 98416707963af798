package app.keyboard.adapters;

import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Plain holder for one row's clickable container, checkbox and title.
 */
public final class ItemHolder {
    public RelativeLayout container;

    public CheckBox checkBox;

    public TextView title;
}
