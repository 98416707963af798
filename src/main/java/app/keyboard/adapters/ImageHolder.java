package app.keyboard.adapters;

import android.widget.ImageView;

/**
 * Plain holder for one row's image view and icon view.
 */
public final class ImageHolder {
    public ImageView imageView;

    public ImageView iconView;
}
