package app.dictionary;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The fancy fonts: Unicode alphabets whose letters a..z follow each other, so a letter maps to
 * start + (letter - 'a').
 */
public final class FontData {

    static final int[] ALPHABET_STARTS = {
            0x1D41A, 0x1D482, 0x1D4EA, 0x1D586, 0x1D5BA, 0x1D5EE,
            0x1D622, 0x1D656, 0x1D68A, 0x24D0, 0xFF41, 0x249C};

    public static final ArrayList<String> fancyFonts = new ArrayList<>(Arrays.asList(
            "Bold", "Bold Italic", "Bold Script", "Bold Fraktur", "Sans", "Sans Bold",
            "Sans Italic", "Sans Bold Italic", "Monospace", "Circled", "Fullwidth", "Parenthesized"));

    // "abc" written in each fancy font, in the order of fancyFonts.
    public static final ArrayList<String> fancyList = new ArrayList<>();

    static {
        for (int start : ALPHABET_STARTS) {
            fancyList.add(new String(Character.toChars(start)) + new String(Character.toChars(start + 1))
                    + new String(Character.toChars(start + 2)));
        }
    }

    private FontData() {
    }
}
