package app.scheduling;

import P4.i;
import dispatch.s_2;

public final class UnconfinedDispatcher extends s_2 {

    public static final UnconfinedDispatcher instance = new UnconfinedDispatcher();

    /**
     * Every block goes to the shared default dispatcher's scheduler, tagged with the unconfined
     * context.
     */
    @Override
    public final void j(i context, Runnable block) {
        SchedulerDefaults.dispatcher.scheduler.dispatch(
            block, TaskContexts.unconfinedContext, false
        );
    }
}
