// Stand-in for Firebase Messaging's package metadata under the name app/ui/ResourceHelper uses: b is
// the cached Play services version (0 = not looked up), e the cached app version name.
package B4;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class x_2 {
    private final Context context;
    public int b;
    public String e;

    public x_2(Context context) {
        this.context = context;
    }

    /** The package's info, or null when it is not installed. */
    public PackageInfo m(String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** This app's version code. */
    public String k() {
        PackageInfo info = m(context.getPackageName());
        return info == null ? null : Integer.toString(info.versionCode);
    }

    /** Caches this app's version name in e. */
    public void p() {
        PackageInfo info = m(context.getPackageName());
        if (info != null) {
            e = info.versionName;
        }
    }
}
