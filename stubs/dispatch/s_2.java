// Stand-in for kotlinx.coroutines' CoroutineDispatcher under the name app/scheduling uses; it is one,
// and its dispatch is j.
package dispatch;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

public abstract class s_2 extends CoroutineDispatcher {
    public abstract void j(P4.i context, Runnable block);

    @Override
    public final void dispatch(CoroutineContext context, Runnable block) {
        j(P4.i.of(context), block);
    }
}
