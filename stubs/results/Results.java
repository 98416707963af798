// Stand-in for kotlin.ResultKt (throwOnFailure) under the name the code uses.
package results;

import kotlin.ResultKt;

public class Results {
    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
