package app.scheduling;

import H0.k_2;

/**
 * A runnable that carries the time it was submitted and the context it was queued under.
 */
public abstract class ScheduledTask implements Runnable {
    public long submissionTime;
    public k_2 taskContext;

    /**
     * Both fields are non-final, so holders of a task may restamp them after construction.
     */
    public ScheduledTask(long submissionTime, k_2 taskContext) {
        this.submissionTime = submissionTime;
        this.taskContext = taskContext;
    }
}
