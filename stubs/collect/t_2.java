// Stand-in for the consent SDK's request executor under the name StartActivity uses. The stand-in's
// requests do no I/O, so they run on a later turn of the main looper.
package collect;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class t_2 implements Executor {
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }
}
