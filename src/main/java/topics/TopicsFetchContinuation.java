/*
 * Frame for a suspended TopicsSource.fetch call: on resume it records the incoming value, marks
 * its state and re-enters fetch with itself.
 */
package topics;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TopicsFetchContinuation extends ContinuationImpl {
    public TopicsFetchContinuation(TopicsSource topicsSource, Continuation completion) {
        super(completion);
        this.owner = topicsSource;
    }

    public Object result;
    public int state;
    public final TopicsSource owner;
    public TopicsSource provider;

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stored before fetch is re-entered, since fetch receives this same object.
        this.result = obj;
        // Flag the continuation as resumed before re-entering the fetch
        this.state |= Integer.MIN_VALUE;
        return TopicsSource.fetch(this.owner, null, this);
    }
}
