// Stand-in for kotlin.text.StringsKt (replace) under the name the code uses.
package text;

import kotlin.text.StringsKt;

public class StringUtils {
    public static String replace(String text, String oldValue, String newValue) {
        return StringsKt.replace(text, oldValue, newValue, false);
    }
}
