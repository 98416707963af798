package app.keyboard.adapters;

/**
 * Row holder of EmojiImageAdapter, kept in the row's tag; it holds no views.
 */
public final class EmojiViewHolder {
}
