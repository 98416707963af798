// Stand-in for kotlin.ResultKt (throwOnFailure) under the name the code uses.
package h4;

import kotlin.ResultKt;

public class a_2 {
    /** throwOnFailure */
    public static void r(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
