// Stand-in for kotlinx.coroutines' Dispatchers under the name dispatch/MainDispatcherHelper uses.
package dispatch;

import app.scheduling.DefaultScheduler;
import app.scheduling.SchedulerDefaults;

public final class Dispatchers {
    public static final DefaultScheduler DEFAULT = SchedulerDefaults.dispatcher;
}
