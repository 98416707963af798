// Stand-in for kotlinx.coroutines' scheduler task contexts under the names app/scheduling uses: the
// default dispatcher's tasks do not block; the unlimited (unconfined) dispatcher's may.
package app.scheduling;

public final class TaskContexts {
    public static final TaskContext defaultContext = new TaskContext(0);
    public static final TaskContext unconfinedContext = new TaskContext(1);
}
