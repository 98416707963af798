// Stand-in for kotlin.jvm.internal.Intrinsics under the name the code uses.
package Y4;

import kotlin.jvm.internal.Intrinsics;

public class h {
    /** areEqual */
    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /** checkNotNull */
    public static void b(Object object) {
        Intrinsics.checkNotNull(object);
    }

    /** checkNotNullExpressionValue */
    public static void d(Object object, String expression) {
        Intrinsics.checkNotNullExpressionValue(object, expression);
    }

    /** checkNotNullParameter */
    public static void e(Object object, String name) {
        Intrinsics.checkNotNullParameter(object, name);
    }

    /** throwUninitializedPropertyAccessException */
    public static void h(String name) {
        Intrinsics.throwUninitializedPropertyAccessException(name);
    }
}
