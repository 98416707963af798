// Stand-in for FirebaseApp under the name app/ui/ResourceHelper uses: a is the context, b the app's
// name, c its options (c.b the app id).
package a4;

import android.content.Context;

public final class g_2 {
    public static final class Options {
        public final String b;

        public Options(String applicationId) {
            b = applicationId;
        }
    }

    public final Context a;
    public final String b;
    public final Options c;

    public g_2(Context context, String name, Options options) {
        a = context;
        b = name;
        c = options;
    }

    /** Checks that the app was not deleted; the stand-in is never deleted. */
    public void a() {
    }
}
