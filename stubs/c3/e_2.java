// Stand-in for a compiler-merged class of helpers under the name the code uses.
package c3;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;

import r3.m_2;

public final class e_2 {
    /** Whether ResourceHelper.showAd loads an interstitial before the action; nothing turns it on. */
    public static boolean y;

    /** A task failed with the exception (play-services Tasks.forException). */
    public static m_2 s(Exception exception) {
        return new m_2(CompletableFuture.failedFuture(exception));
    }

    /** Waits for the task's result (play-services Tasks.await). */
    public static Object b(m_2 task) throws ExecutionException, InterruptedException {
        return task.future.get();
    }
}
