/*
 * Plain holder for one row's frame container and its title.
 */
package app.keyboard.adapters;

import android.widget.FrameLayout;
import android.widget.TextView;

public final class LayoutHolder {
    public FrameLayout container;

    public TextView title;
}
