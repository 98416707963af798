/*
 * Coroutine dispatcher backed by its own TaskScheduler, which is built from the pool sizes,
 * keep-alive time and name. Every dispatch ignores the coroutine context and submits with the
 * default task context and false.
 */
package app.scheduling;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

public abstract class SchedulerDispatcher extends CoroutineDispatcher {

    public final TaskScheduler scheduler;

    public SchedulerDispatcher(int corePoolSize, int maxPoolSize, long keepAliveTime, String name) {
        scheduler = new TaskScheduler(corePoolSize, maxPoolSize, keepAliveTime, name);
    }

    @Override
    public final void dispatch(CoroutineContext context, Runnable task) {
        scheduler.dispatch(task, TaskContexts.defaultContext, false);
    }
}
