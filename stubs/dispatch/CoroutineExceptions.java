// Stand-in for kotlinx.coroutines' handleCoroutineException under the name dispatch/ uses: the
// context's CoroutineExceptionHandler gets the exception, else the thread's uncaught-exception
// handler.
package dispatch;

import coroutines.ExecutionContext;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;

public final class CoroutineExceptions {
    public static void handle(ExecutionContext context, Throwable exception) {
        CoroutineExceptionHandlerKt.handleCoroutineException(context, exception);
    }
}
