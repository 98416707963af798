// Stand-in for kotlinx.coroutines' debug strings (hexAddress, internal to kotlinx.coroutines) under
// the name app/scheduling uses.
package dispatch;

import kotlinx.coroutines.DebugStringsKt;

public class DebugStrings {
    public static String hexAddress(Object object) {
        return DebugStringsKt.getHexAddress(object);
    }
}
