// Stand-in for play-services' Task under the name the code uses; a CompletableFuture does the work.
package r3;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public final class m_2 {
    /** Runs once a task is complete and gets that task. */
    public interface Continuation {
        Object a(m_2 task) throws Exception;
    }

    public final CompletableFuture<Object> future;

    public m_2(CompletableFuture<Object> future) {
        this.future = future;
    }

    /** The result, or the task's own exception. */
    public Object getResult() throws Exception {
        try {
            return future.get();
        } catch (ExecutionException e) {
            if (e.getCause() instanceof Exception) {
                throw (Exception) e.getCause();
            }
            throw e;
        }
    }

    /** A task for what the continuation returns (continueWith). */
    public m_2 d(Executor executor, Continuation continuation) {
        CompletableFuture<Object> next = new CompletableFuture<>();
        future.whenCompleteAsync((result, error) -> {
            try {
                next.complete(continuation.a(this));
            } catch (Exception e) {
                next.completeExceptionally(e);
            }
        }, executor);
        return new m_2(next);
    }

    /** A task that ends as the task the continuation returns (continueWithTask). */
    public m_2 e(Executor executor, Continuation continuation) {
        CompletableFuture<Object> next = new CompletableFuture<>();
        future.whenCompleteAsync((result, error) -> {
            try {
                ((m_2) continuation.a(this)).future.whenComplete((value, failure) -> {
                    if (failure != null) {
                        next.completeExceptionally(failure);
                    } else {
                        next.complete(value);
                    }
                });
            } catch (Exception e) {
                next.completeExceptionally(e);
            }
        }, executor);
        return new m_2(next);
    }
}
