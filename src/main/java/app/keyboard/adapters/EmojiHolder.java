/*
 * Plain holder keeping a reference to one cell's emoji view.
 */
package app.keyboard.adapters;

import com.app.keyboard.views.EmojiTextViewGreen;

public final class EmojiHolder {
    public EmojiTextViewGreen emojiView;
}
