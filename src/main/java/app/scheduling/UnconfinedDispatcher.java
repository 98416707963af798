/*
 * Singleton dispatcher with no pool of its own: it forwards each block to
 * SchedulerDefaults.dispatcher's scheduler, tagged with the unconfined task context.
 */
package app.scheduling;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

public final class UnconfinedDispatcher extends CoroutineDispatcher {

    public static final UnconfinedDispatcher instance = new UnconfinedDispatcher();

    @Override
    public final void dispatch(CoroutineContext context, Runnable block) {
        SchedulerDefaults.dispatcher.scheduler.dispatch(
            block, TaskContexts.unconfinedContext, false
        );
    }
}
