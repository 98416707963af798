/*
 * Recycler row holding a theme tile's thumb and preview images, which the constructor leaves null
 * until they are assigned.
 */
package app.keyboard.adapters;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public final class ThemeViewHolder extends RecyclerView.ViewHolder {
    public ImageView thumb;

    public ImageView preview;

    public ThemeViewHolder(View view) {
        super(view);
    }
}
