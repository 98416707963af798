// Stand-in for kotlinx.coroutines' MainDispatcherLoader under the name dispatch/MainDispatcherHelper
// uses: the main-thread dispatcher.
package internal;

import android.os.Handler;
import android.os.Looper;

import app.keyboard.compat.HandlerContext;

public final class MainDispatcherLoader {
    public static final HandlerContext dispatcher = new HandlerContext(new Handler(Looper.getMainLooper()));
}
