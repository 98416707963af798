/*
 * Coroutine whose exception handling is chosen by the mode given at construction. Mode 1 passes
 * the exception to handleCoroutineException with the coroutine's context and reports it handled by
 * returning true. Any other mode falls back to BaseCoroutine.handleException.
 */
package dispatch;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;

public class DispatchedFailureTask extends BaseCoroutine
{
    public final int mode;

    public DispatchedFailureTask(CoroutineContext continuation, final boolean notifyOnCancellation, final int mode) {
        super(continuation, notifyOnCancellation);
        this.mode = mode;
    }

    @Override
    public boolean handleException(final Throwable exception) {
        switch (this.mode) {
            case 1:
                // Mode 1 reports the exception to the context's handler
                CoroutineExceptionHandlerKt.handleCoroutineException(context, exception);
                return true;
            default:
                return super.handleException(exception);
        }
    }
}
