// Stand-in for kotlinx.coroutines' DefaultScheduler under the name the copies use: the shared
// scheduler of the default dispatcher, at least two threads.
package app.scheduling;

import java.util.concurrent.TimeUnit;

public final class DefaultScheduler extends SchedulerDispatcher {
    public DefaultScheduler() {
        super(Math.max(2, Runtime.getRuntime().availableProcessors()), 2097150, TimeUnit.SECONDS.toNanos(60),
                "DefaultDispatcher");
    }
}
