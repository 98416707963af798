/*
 * Wraps a plain Runnable as a ScheduledTask that carries a submission time and context; run
 * delegates to the Runnable, and toString shows its class name, hex address, time and context.
 */
package app.scheduling;

import dispatch.DebugStrings;

public final class RunnableTask extends ScheduledTask {
    public final Runnable runnable;

    public RunnableTask(Runnable runnable, long submissionTime, TaskContext taskContext) {
        super(submissionTime, taskContext);
        this.runnable = runnable;
    }

    @Override
    public final void run() {
        try {
            runnable.run();
        } finally {
            taskContext.getClass();
        }
    }

    @Override
    public final String toString() {
        return "Task[" + runnable.getClass().getSimpleName() + "@" + DebugStrings.hexAddress(runnable) + ", " + submissionTime + ", " + taskContext + "]";
    }
}
