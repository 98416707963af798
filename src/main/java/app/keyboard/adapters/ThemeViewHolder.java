package app.keyboard.adapters;

import android.view.View;
import android.widget.ImageView;

import q0.c0_2;

/**
 * Both image fields are set outside the constructor and start as null.
 */
public final class ThemeViewHolder extends c0_2 {
    public ImageView thumb;

    public ImageView preview;

    public ThemeViewHolder(View view) {
        super(view);
    }
}
