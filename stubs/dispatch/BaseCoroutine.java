// Stand-in for kotlinx.coroutines' AbstractCoroutine under the name dispatch/ uses; it is one. A
// failure of the job goes to handleException, which by default leaves it unhandled (false).
package dispatch;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.AbstractCoroutine;

public abstract class BaseCoroutine extends AbstractCoroutine<Object> {
    public final CoroutineContext context;

    public BaseCoroutine(CoroutineContext context, boolean active) {
        super(context, true, active);
        this.context = context;
    }

    @Override
    protected final boolean handleJobException(Throwable exception) {
        return handleException(exception);
    }

    public boolean handleException(Throwable exception) {
        return false;
    }
}
