package app.scheduling;

import P4.i;
import dispatch.J;

public abstract class SchedulerDispatcher extends J {

    public final TaskScheduler scheduler;

    public SchedulerDispatcher(int corePoolSize, int maxPoolSize, long keepAliveTime, String name) {
        scheduler = new TaskScheduler(corePoolSize, maxPoolSize, keepAliveTime, name);
    }

    /**
     * The context argument is ignored; every task goes to the shared scheduler with the default
     * task context.
     */
    @Override
    public final void j(i context, Runnable task) {
        scheduler.dispatch(task, TaskContexts.defaultContext, false);
    }
}
