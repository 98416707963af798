// Stand-in for kotlin.text.StringsKt (trimIndent) under the name the code uses.
package text;

import kotlin.text.StringsKt;

public class StringHelper {
    public static String trimIndent(String text) {
        return StringsKt.trimIndent(text);
    }
}
