// Stand-in for kotlin.text.StringsKt (startsWith) under the name the code uses.
package f5;

import kotlin.text.StringsKt;

public class k_2 {
    /** startsWith */
    public static boolean W(String text, String prefix) {
        return StringsKt.startsWith(text, prefix, false);
    }
}
