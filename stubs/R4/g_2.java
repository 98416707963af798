// Stand-in for kotlin.coroutines.jvm.internal.SuspendLambda under the name the code uses.
package R4;

import P4.d_2;

public abstract class g_2 extends kotlin.coroutines.jvm.internal.SuspendLambda implements d_2<Object> {
    @SuppressWarnings("unchecked")
    public g_2(int arity, d_2 completion) {
        super(arity, completion);
    }

    /** create(value, completion) */
    public abstract d_2 h(d_2 completion, Object value);

    /** invokeSuspend */
    public abstract Object m(Object result);

    @Override
    @SuppressWarnings("unchecked")
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        return h(d_2.of(completion), value);
    }

    @Override
    protected final Object invokeSuspend(Object result) {
        return m(result);
    }
}
