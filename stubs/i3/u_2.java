// Stand-in for the consent SDK's threads under the name app/ui/ResourceHelper uses: the main-thread
// handler and a worker.
package i3;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class u_2 {
    public static final Handler a = new Handler(Looper.getMainLooper());
    public static final Executor b = Executors.newSingleThreadExecutor();
}
