// Stand-in for kotlin.text.StringsKt (trimIndent) under the name the code uses.
package f5;

import kotlin.text.StringsKt;

public class d_2 {
    /** trimIndent */
    public static String K(String text) {
        return StringsKt.trimIndent(text);
    }
}
