/*
 * Exercises the coroutine scheduler's pieces directly, without Android: the two dispatchers,
 * RunnableTask's string form and WorkQueue's offer, poll and steal. Task is a no-op ScheduledTask
 * whose TaskContext mode marks it non-blocking (0) or blocking (1), which is what stealAt filters
 * on.
 */
package app.scheduling

import kotlin.coroutines.EmptyCoroutineContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

class SchedulingTest {
    private class Task(mode: Int) : ScheduledTask(0L, TaskContext(mode)) {
        override fun run() {}
    }

    @Test
    fun dispatchersRunBlocksOnTheSchedulerThreads() {
        val threads = ArrayList<String>()
        val done = CountDownLatch(2)
        // The latch waits for both dispatched blocks, and the list is locked because the two
        // blocks can run on different threads at once.
        val block = Runnable { synchronized(threads) { threads.add(Thread.currentThread().name) }; done.countDown() }
        SchedulerDefaults.dispatcher.dispatch(EmptyCoroutineContext, block)
        UnconfinedDispatcher.instance.dispatch(EmptyCoroutineContext, block)
        assertTrue(done.await(5, TimeUnit.SECONDS))
        // Both dispatchers, the unconfined one included, ran the block on default worker threads.
        assertTrue(threads.toString(), threads.all { it.startsWith("DefaultDispatcher-worker-") })
        val task = RunnableTask(block, 7L, TaskContexts.unconfinedContext)
        // The description ends with the submit time 7 and the task's context.
        assertTrue(task.toString(), task.toString().startsWith("Task[") && task.toString().endsWith(", 7, ${TaskContexts.unconfinedContext}]"))
    }

    @Test
    fun workQueueHandsTasksOutInOrderAndStealsOnlyMatchingOnes() {
        val queue = WorkQueue()
        val first = Task(0)
        val blocking = Task(1)
        assertNull(queue.offer(first))
        assertNull(queue.offer(blocking))
        // Slot 1 holds a blocking task: a non-blocking steal leaves it, a blocking one takes it.
        assertNull(queue.stealAt(1, false))
        assertSame(blocking, queue.stealAt(1, true))
        // After the steal, poll still returns the earlier task and then null once the queue is
        // empty.
        assertSame(first, queue.poll())
        assertNull(queue.poll())
    }

    @Test
    fun fullWorkQueueHandsTheTaskBack() {
        val queue = WorkQueue()
        // The queue holds 127 tasks; the next offer returns that task to the caller, and after
        // draining, the same task fits again.
        repeat(127) { assertNull(queue.offer(Task(0))) }
        val extra = Task(0)
        assertSame(extra, queue.offer(extra))
        repeat(127) { queue.poll() }
        assertNull(queue.offer(extra))
        assertEquals(extra, queue.poll())
    }
}
