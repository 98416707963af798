// Stand-in for kotlinx.coroutines' debug strings (hexAddress) under the name the code uses.
package dispatch;

import kotlinx.coroutines.DebugStringsKt;

public class v_2 {
    /** hexAddress */
    public static String e(Object object) {
        return DebugStringsKt.getHexAddress(object);
    }
}
