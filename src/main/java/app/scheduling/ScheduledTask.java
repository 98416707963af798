/*
 * Base for queued work: each task records a mutable submission time and a TaskContext, whose
 * taskMode WorkQueue checks.
 */
package app.scheduling;

public abstract class ScheduledTask implements Runnable {
    public long submissionTime;
    public TaskContext taskContext;

    public ScheduledTask(long submissionTime, TaskContext taskContext) {
        this.submissionTime = submissionTime;
        this.taskContext = taskContext;
    }
}
