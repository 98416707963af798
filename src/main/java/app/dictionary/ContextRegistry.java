package app.dictionary;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import java.util.ArrayList;

import clipboard.ClipboardItem;
import io.paperdb.Paper;

/**
 * App-wide context, the fancy-text tables and the stored clipboard history.
 */
public final class ContextRegistry {

    public static Context context;
    // Entries of assets/ascii.txt, filled by AsciiLoaderTask.
    public static String[] asciiLines = new String[0];

    // Decorations around the typed text: "abc" stands for the text.
    public static final String[] labels = {
            "★ abc ★", "♥ abc ♥", "『abc』", "【abc】", "☆彡 abc ☆彡", "•°¯`•• abc ••´¯°•",
            "꧁ abc ꧂", "▀▄▀▄ abc ▄▀▄▀", "♪♫ abc ♫♪", "✿ abc ✿", "☾ abc ☽", "»»——abc——««"};

    // One fancy alphabet per row, the letters a..z in order.
    public static final String[][] charMaps = new String[FontData.ALPHABET_STARTS.length][26];

    static {
        for (int row = 0; row < charMaps.length; row++) {
            for (int letter = 0; letter < 26; letter++) {
                charMaps[row][letter] = new String(Character.toChars(FontData.ALPHABET_STARTS[row] + letter));
            }
        }
    }

    private static final String CLIPBOARD_KEY = "clipboard";

    private ContextRegistry() {
    }

    /** Opens the Paper store that keeps the clipboard history; context must be set. */
    public static void initialize() {
        Paper.init(context);
    }

    public static ArrayList<ClipboardItem> loadItems() {
        return Paper.book().read(CLIPBOARD_KEY, new ArrayList<ClipboardItem>());
    }

    public static void saveItems(ArrayList<ClipboardItem> items) {
        Paper.book().write(CLIPBOARD_KEY, items);
    }

    /** Puts a view back in its resting state before (or instead of) an animation. */
    public static void prepareView(View view) {
        view.setAlpha(1f);
        view.setTranslationX(0f);
        view.setTranslationY(0f);
        view.setScaleX(1f);
        view.setScaleY(1f);
        view.setRotation(0f);
        view.setRotationX(0f);
        view.setRotationY(0f);
    }

    /** A filled shape of the given colour; radii holds the 8 corner radii as GradientDrawable takes them. */
    public static Drawable createCornerDrawable(int color, float[] radii) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadii(radii);
        return drawable;
    }
}
