// Stand-in for kotlinx.coroutines' scheduler TaskContext (internal to kotlinx.coroutines) under the
// name app/scheduling uses: taskMode is 1 for blocking tasks.
package app.scheduling;

public final class TaskContext {
    public final int taskMode;

    public TaskContext(int mode) {
        taskMode = mode;
    }
}
