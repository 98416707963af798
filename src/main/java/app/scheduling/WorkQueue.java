/*
 * offer appends at producerIndex, poll claims slots in order from consumerIndex, and stealAt
 * clears one given slot if the task there has the requested mode. All three update
 * blockingTasksInBuffer whenever a task with taskMode 1 enters or leaves.
 */
package app.scheduling;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * A ring of 128 slots indexed by ever-growing producer and consumer counters. Pollers and stealers
 * take tasks by clearing slots. The blocking counter tracks queued tasks whose context has taskMode == 1.
 */
public final class WorkQueue {
    private volatile Object lastScheduledTask = null;
    private volatile int producerIndex = 0;
    private volatile int consumerIndex = 0;
    private volatile int blockingTasksInBuffer = 0;
    public final AtomicReferenceArray buffer = new AtomicReferenceArray(128);

    public static final AtomicReferenceFieldUpdater lastScheduledTaskUpdater = AtomicReferenceFieldUpdater.newUpdater(WorkQueue.class, Object.class, "lastScheduledTask"
    );
    public static final AtomicIntegerFieldUpdater producerIndexUpdater = AtomicIntegerFieldUpdater.newUpdater(
        WorkQueue.class, "producerIndex"
    );
    public static final AtomicIntegerFieldUpdater consumerIndexUpdater = AtomicIntegerFieldUpdater.newUpdater(
        WorkQueue.class, "consumerIndex"
    );
    public static final AtomicIntegerFieldUpdater blockingTasksInBufferUpdater = AtomicIntegerFieldUpdater.newUpdater(
            WorkQueue.class, "blockingTasksInBuffer"
    );

    public final ScheduledTask offer(ScheduledTask task) {
        // Buffer is full: hand the task back to the caller.
        if(producerIndexUpdater.get(this) - consumerIndexUpdater.get(this) == 0x7F) {
            return task;
        } else {
            // The blocking count rises before the slot is written, so for a short time it can
            // exceed the number of blocking tasks visible in the buffer.
            if(task.taskContext.taskMode == 1) {
                blockingTasksInBufferUpdater.incrementAndGet(this);
            }
            // The counter is masked to a slot, so producerIndex 130 maps to 130 & 127 = 2. Int
            // overflow is harmless because the differences between the two counters still give the
            // queue size.
            final int index = producerIndexUpdater.get(this) & 0x7F;

            // Wait until a consumer has cleared the slot.
            while(buffer.get(index) != null) {
                Thread.yield();
            }

            // The slot is written before producerIndex advances, so a poller that sees the new
            // index also sees the task. offer returns null on success and returns the task itself
            // when it is rejected.
            buffer.lazySet(index, task);
            producerIndexUpdater.incrementAndGet(this);
            return null;
        }
    }

    /**
     * i is a raw counter value. The method returns null if the slot is empty, if the task's mode
     * does not match the blocking flag, or if another thread clears the slot first. It leaves
     * consumerIndex unchanged, so poll later finds the slot empty and skips it.
     */
    public final ScheduledTask stealAt(int i, boolean blocking) {

        int index = i & 0x7F;

        ScheduledTask task = (ScheduledTask)buffer.get(index);

        if(task == null) {

            return null;

        }

        // With blocking true, only tasks with taskMode 1 are taken; with blocking false, only the
        // other tasks are taken.
        if((task.taskContext.taskMode == 1) != blocking) {

            return null;

        }

        // The CAS is retried only while the slot still holds the same task; any other value means
        // it was taken.
        while(!buffer.compareAndSet(index, task, null)) {

            if(buffer.get(index) != task) {

                return null;
            }
        }

        // Because the mode check above ties blocking to taskMode 1, this decrement matches the
        // increment made in offer.
        if(blocking) {

            blockingTasksInBufferUpdater.decrementAndGet(this);
        }

        return task;
    }

    public final ScheduledTask poll() {
        while(true) {
            final int consumerIndex = consumerIndexUpdater.get(this);
            // Equal counters mean nothing is queued.
            if(consumerIndex - producerIndexUpdater.get(this) == 0) {
                return null;
            }
            int index = consumerIndex & 0x7F;

            // The index is claimed by CAS before the slot is read, so each index goes to only one
            // poller; losing the CAS restarts the loop.
            if(!consumerIndexUpdater.compareAndSet(this, consumerIndex, consumerIndex + 1)) {
                continue;
            }

            ScheduledTask task = (ScheduledTask)buffer.getAndSet(index, null);
            // A null slot means stealAt already took this task, so the claimed index is skipped
            // and polling continues.
            if(task == null) {
                continue;
            } else {
                if(task.taskContext.taskMode == 1) {
                    blockingTasksInBufferUpdater.decrementAndGet(this);
                }
            }
            return task;
        }
    }
}
