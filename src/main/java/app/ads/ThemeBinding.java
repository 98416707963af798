/*
 * Bundles six views as final fields that the constructor sets once; the class has no other
 * behaviour, so each field holds exactly the argument passed in its position.
 */
package app.ads;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

/**
 * View holder for activity_theme: the views ThemeActivity looks up, in the order it passes them.
 */
public final class ThemeBinding {
    public final RelativeLayout root;
    public final CardView cardView;
    public final RelativeLayout relativeLayout;
    public final ImageView checkImage;
    public final ImageView previewImage;
    public final View view;

    /**
     * Arguments bind by position alone, and two pairs share a type, so swapping the
     * RelativeLayouts or the ImageViews still compiles but misbinds.
     */
    public ThemeBinding(RelativeLayout root, CardView cardView, RelativeLayout relativeLayout, ImageView checkImage, ImageView previewImage, View view) {
        this.root = root;
        this.cardView = cardView;
        this.relativeLayout = relativeLayout;
        this.checkImage = checkImage;
        this.previewImage = previewImage;
        this.view = view;
    }
}
