// Stand-in for Firebase's user-agent publisher under the name app/ui/ResourceHelper uses.
package D4;

import android.os.Build;

public final class b_2 {
    public String a() {
        return "android/" + Build.VERSION.SDK_INT;
    }
}
