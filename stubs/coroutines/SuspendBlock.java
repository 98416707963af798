// Stand-in for kotlin.coroutines.jvm.internal.SuspendLambda under the name the code uses.
package coroutines;

import continuation.Resumable;

public abstract class SuspendBlock extends kotlin.coroutines.jvm.internal.SuspendLambda implements Resumable<Object> {
    @SuppressWarnings("unchecked")
    public SuspendBlock(int arity, Resumable completion) {
        super(arity, completion);
    }

    /** create(value, completion) with the arguments in the order the code writes them. */
    public abstract Resumable create(Resumable completion, Object value);

    @Override
    @SuppressWarnings("unchecked")
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        return create(Resumable.of(completion), value);
    }
}
