// Stand-in for androidx ads-adservices' request builder helpers under the name topics/ uses.
package adservices;

import android.adservices.topics.GetTopicsRequest;

public final class TopicsRequestBuilders {
    public static GetTopicsRequest.Builder createBuilder() {
        return new GetTopicsRequest.Builder();
    }

    public static GetTopicsRequest.Builder prepareBuilder(GetTopicsRequest.Builder builder) {
        return builder;
    }
}
