// Stand-in for a consent SDK object under the name app/ui/ResourceHelper builds (kind 2).
package i3;

import android.app.Application;

public final class i {
    public i(Application application, n_2 first, e_2 second, k_2 component, W3.c_2 extra) {
    }
}
