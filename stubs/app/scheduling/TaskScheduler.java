// Stand-in for kotlinx.coroutines' CoroutineScheduler under the name app/scheduling uses: a pool of
// daemon threads named after the scheduler (the JDK's ThreadPoolExecutor does the work); idle
// threads end after keepAliveNanos.
package app.scheduling;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class TaskScheduler {
    private final ThreadPoolExecutor pool;

    public TaskScheduler(int corePoolSize, int maxPoolSize, long keepAliveNanos, String name) {
        AtomicInteger count = new AtomicInteger();
        pool = new ThreadPoolExecutor(corePoolSize, Math.max(corePoolSize, maxPoolSize), keepAliveNanos,
                TimeUnit.NANOSECONDS, new LinkedBlockingQueue<>(), runnable -> {
                    Thread thread = new Thread(runnable, name + "-worker-" + count.incrementAndGet());
                    thread.setDaemon(true);
                    return thread;
                });
        pool.allowCoreThreadTimeOut(true);
    }

    /** Runs the block on a worker, stamped with its submission time and context. */
    public void dispatch(Runnable block, TaskContext taskContext, boolean tailDispatch) {
        pool.execute(block instanceof ScheduledTask ? block : new RunnableTask(block, System.nanoTime(), taskContext));
    }
}
