package viewholder;

import android.widget.TextView;

/**
 * Row holder of the fancy-text list in its letter and template styles.
 */
public final class TextViewHolder {
    public final int kind;
    public TextView textView;

    public TextViewHolder(int kind) {
        this.kind = kind;
    }
}
