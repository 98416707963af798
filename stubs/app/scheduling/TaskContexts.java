// Stand-in for kotlinx.coroutines' scheduler task contexts under the names app/scheduling uses: the
// default dispatcher's tasks do not block; the unlimited (unconfined) dispatcher's may.
package app.scheduling;

import H0.k_2;

public final class TaskContexts {
    public static final k_2 defaultContext = new k_2(0);
    public static final k_2 unconfinedContext = new k_2(1);
}
