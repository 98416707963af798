// Stand-in for a consent SDK object under the name app/ui/ResourceHelper builds (createTask).
package i3;

import android.app.Application;
import android.os.Handler;

import java.util.concurrent.Executor;

import com.google.android.gms.internal.ads.TripleHolder;

public final class b_2 {
    public b_2(Application application, n_2 provider, Handler handler, Executor worker, collect.K_2 store, TripleHolder hx,
               i information, e_2 component) {
    }
}
