/*
 * The static initializer runs once at class load and reads the "kotlinx.coroutines.main.delay"
 * system property. mainDelay is always 0. When the property is enabled, it reads the default
 * scheduler and the main dispatcher from their holders, which initializes those classes, and
 * checks whether the main handler implements Delay.
 */
package dispatch;

import app.keyboard.compat.HandlerContext;
import app.scheduling.DefaultScheduler;
import app.scheduling.SchedulerDefaults;
import internal.MainDispatcherLoader;
import kotlinx.coroutines.Delay;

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
            disabled = true;
        }
        if (disabled) {
            FallbackExecutor executor = FallbackExecutor.INSTANCE;
        } else {
            DefaultScheduler scheduler = SchedulerDefaults.dispatcher;
            HandlerContext mainHandler = MainDispatcherLoader.dispatcher;
            HandlerContext immediate = mainHandler.immediate;
            if (!(mainHandler instanceof Delay)) {
                FallbackExecutor executor = FallbackExecutor.INSTANCE;
            }
        }
    }
}
