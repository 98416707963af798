package textholder;

import android.widget.TextView;

/**
 * Row holder of the fancy-text list in its text-and-art style.
 */
public final class TextHolder {
    public final int kind;
    public TextView textView;

    public TextHolder(int kind) {
        this.kind = kind;
    }
}
