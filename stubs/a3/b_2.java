// Stand-in for play-services-base's package manager wrapper under the name app/ui/ResourceHelper uses.
package a3;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class b_2 {
    private final Context context;

    private b_2(Context context) {
        this.context = context;
    }

    public static b_2 a(Context context) {
        // Builds a new wrapper on every call, unlike play-services, which keeps one.
        return new b_2(context);
    }

    public PackageInfo f(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(packageName, flags);
    }
}
