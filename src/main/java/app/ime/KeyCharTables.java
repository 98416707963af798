package app.ime;

import java.util.ArrayList;

/**
 * The emoji panel's tables. Each tab shows and commits the same table; recentEmoji holds the
 * recently used emoji, newest first.
 */
public final class KeyCharTables {

    public static final ArrayList<String> recentEmoji = new ArrayList<>();
    // Smileys and people.
    public static final String[] emojiTableF = codePoints(0x1F600, 80, 0x1F910, 36);
    // Animals and nature.
    public static final String[] emojiTableC = codePoints(0x1F400, 98);
    // Places, food, objects and activities.
    public static final String[] emojiTableB = codePoints(0x1F300, 229);
    // Symbols.
    public static final String[] emojiTableS = codePoints(0x2600, 64);

    private KeyCharTables() {
    }

    // Pairs of (first code point, count) run one after another into one table.
    private static String[] codePoints(int... ranges) {
        ArrayList<String> table = new ArrayList<>();
        for (int i = 0; i < ranges.length; i += 2) {
            for (int c = ranges[i]; c < ranges[i] + ranges[i + 1]; c++) {
                table.add(new String(Character.toChars(c)));
            }
        }
        return table.toArray(new String[0]);
    }
}
