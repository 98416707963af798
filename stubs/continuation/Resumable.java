// Stand-in for kotlin.coroutines.Continuation under the name the code uses.
package continuation;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public interface Resumable<T> extends Continuation<T> {
    /** The given continuation under this name: a real one is handed its context and results. */
    @SuppressWarnings("unchecked")
    static <T> Resumable<T> of(Continuation<T> continuation) {
        if (continuation == null || continuation instanceof Resumable) {
            return (Resumable<T>) continuation;
        }
        return new Resumable<T>() {
            @Override
            public CoroutineContext getContext() {
                return continuation.getContext();
            }

            @Override
            public void resumeWith(Object result) {
                continuation.resumeWith(result);
            }
        };
    }
}
