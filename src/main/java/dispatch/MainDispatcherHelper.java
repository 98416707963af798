package dispatch;

import app.keyboard.compat.MainHandler;
import app.scheduling.DefaultScheduler;
import internal.MainDispatcherLoader;

/**
 * Reads the "kotlinx.coroutines.main.delay" system property and resolves the main dispatcher
 * when it is enabled.
 */
public abstract class MainDispatcherHelper
{
    public static final int mainDelay;

    static {
        mainDelay = 0;
        boolean disabled;
        try {
            // A missing property counts as disabled
            disabled = !Boolean.parseBoolean(System.getProperty("kotlinx.coroutines.main.delay"));
        } catch (SecurityException e) {
            // When the property cannot be read, it is treated the same as disabled.
            disabled = true;
        }
        if (disabled) {
            FallbackExecutor executor = FallbackExecutor.INSTANCE;
        } else {
            DefaultScheduler scheduler = Dispatchers.DEFAULT;
            MainHandler mainHandler = MainDispatcherLoader.dispatcher;
            MainHandler immediate = mainHandler.immediate;
            // A main dispatcher that does not implement Delay falls back to the fallback executor.
            if (!(mainHandler instanceof Delay)) {
                FallbackExecutor executor = FallbackExecutor.INSTANCE;
            }
        }
    }
}
