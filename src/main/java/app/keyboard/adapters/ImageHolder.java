package app.keyboard.adapters;

import android.widget.ImageView;

/**
 * Plain holder for one cell's picture (primary) and tick (secondary).
 */
public final class ImageHolder {
    public ImageView primaryImage;

    public ImageView secondaryImage;
}
