// Stand-in for kotlin.text.StringsKt (contains) under the name the code uses.
package app.text;

import kotlin.text.StringsKt;

public class StringUtils {
    public static boolean contains(String text, String other) {
        return StringsKt.contains(text, other, false);
    }
}
