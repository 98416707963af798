// Stand-in for kotlin.coroutines.jvm.internal.ContinuationImpl under the name the code uses.
package R4;

import P4.d_2;

public abstract class c_2 extends kotlin.coroutines.jvm.internal.ContinuationImpl implements d_2<Object> {
    @SuppressWarnings("unchecked")
    public c_2(d_2 completion) {
        super(completion);
    }

    /** invokeSuspend */
    public abstract Object m(Object result);

    @Override
    protected final Object invokeSuspend(Object result) {
        return m(result);
    }
}
