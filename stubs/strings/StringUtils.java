// Stand-in for kotlin.text.StringsKt (startsWith, endsWith) under the name the code uses.
package strings;

import kotlin.text.StringsKt;

public class StringUtils {
    public static boolean startsWith(String text, String prefix) {
        return StringsKt.startsWith(text, prefix, false);
    }

    public static boolean endsWith(String text, String suffix) {
        return StringsKt.endsWith(text, suffix, false);
    }
}
