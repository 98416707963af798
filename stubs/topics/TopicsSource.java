// Stand-in for androidx ads-adservices' TopicsManagerImplCommon under the name topics/ uses: builds
// the platform request and fetches the topics from the platform TopicsManager (the library's own
// converts the request in an internal method and answers with its own Topics, not the copies').
package topics;

import android.adservices.topics.GetTopicsRequest;
import android.adservices.topics.GetTopicsResponse;
import android.adservices.topics.TopicsManager;
import android.os.OutcomeReceiver;

import java.util.ArrayList;
import java.util.List;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public class TopicsSource {
    public final TopicsManager topicsManager;

    public TopicsSource(TopicsManager topicsManager) {
        this.topicsManager = topicsManager;
    }

    /** The platform request, naming the SDK when one is given. */
    public GetTopicsRequest buildRequest(
            androidx.privacysandbox.ads.adservices.topics.GetTopicsRequest request) {
        GetTopicsRequest.Builder builder = new GetTopicsRequest.Builder();
        if (!request.getAdsSdkName().isEmpty()) {
            builder.setAdsSdkName(request.getAdsSdkName());
        }
        return builder.build();
    }

    /**
     * The suspending fetch: asks the platform and suspends; TopicsFetchContinuation re-enters it with
     * the response, which is then returned as Topics.
     */
    public static Object fetch(TopicsSource source, androidx.privacysandbox.ads.adservices.topics.GetTopicsRequest request, Continuation completion) {
        TopicsFetchContinuation continuation;
        if (completion instanceof TopicsFetchContinuation
                && (((TopicsFetchContinuation) completion).state & Integer.MIN_VALUE) != 0) {
            continuation = (TopicsFetchContinuation) completion;
            continuation.state -= Integer.MIN_VALUE;
        } else {
            continuation = new TopicsFetchContinuation(source, completion);
        }
        if (continuation.state == 0) {
            TopicsFetchContinuation resumed = continuation;
            continuation.provider = source;
            continuation.state = 1;
            source.topicsManager.getTopics(source.buildRequest(request), Runnable::run,
                    new OutcomeReceiver<GetTopicsResponse, Exception>() {
                        @Override
                        public void onResult(GetTopicsResponse response) {
                            resumed.resumeWith(response);
                        }

                        @Override
                        public void onError(Exception error) {
                            resumed.resumeWith(ResultKt.createFailure(error));
                        }
                    });
            return IntrinsicsKt.getCOROUTINE_SUSPENDED();
        }
        ResultKt.throwOnFailure(continuation.result);
        List<Topic> topics = new ArrayList<>();
        for (android.adservices.topics.Topic topic : ((GetTopicsResponse) continuation.result).getTopics()) {
            topics.add(new Topic(topic.getTopicId(), topic.getTaxonomyVersion(), topic.getModelVersion()));
        }
        return new Topics(topics);
    }
}
