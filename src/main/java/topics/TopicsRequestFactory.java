/*
 * Specialises TopicsSource so that request building depends on a fixed variant number: variant 1
 * converts the androidx request into a platform GetTopicsRequest itself, and any other value
 * defers to the inherited buildRequest.
 */
package topics;

import kotlin.jvm.internal.Intrinsics;

import android.adservices.topics.GetTopicsRequest;
import android.adservices.topics.TopicsManager;

public final class TopicsRequestFactory extends TopicsSource {
    public TopicsRequestFactory(TopicsManager topicsManager, int variant) {
        super(topicsManager);
        this.variant = variant;
    }

    @Override
    public GetTopicsRequest buildRequest(
            androidx.privacysandbox.ads.adservices.topics.GetTopicsRequest request) {
        switch (variant) {
            case 1: {
                // A null request throws here, before the builder is touched.
                Intrinsics.checkNotNullParameter(request, "request");
                GetTopicsRequest builtRequest =
                    new GetTopicsRequest.Builder()
                    .setShouldRecordObservation(request.shouldRecordObservation())
                    .build();
                // Throws if build() returned null; otherwise the platform request carries the
                // observation flag copied from the androidx request.
                Intrinsics.checkNotNullExpressionValue(builtRequest, "Builder()\n            .s\u2026ion)\n            .build()");
                return builtRequest;
            }
            default:
                return super.buildRequest(request);
        }
    }

    public final int variant;
}
