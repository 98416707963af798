// Stand-in for kotlinx.coroutines' DefaultScheduler object under the name app/scheduling uses.
package app.scheduling;

public final class SchedulerDefaults {
    public static final DefaultScheduler dispatcher = new DefaultScheduler();
}
