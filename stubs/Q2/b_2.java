// Stand-in for play-services cloudmessaging's Rpc under the name app/ui/ResourceHelper uses. This host
// has no Play services: c reports version 0 and no instance-id service, and a request fails with
// MISSING_INSTANCEID_SERVICE.
package Q2;

import android.content.Context;
import android.os.Bundle;

import java.io.IOException;
import java.util.concurrent.CompletableFuture;

import r3.m_2;

public final class b_2 {
    /** The Play services this Rpc would talk to. */
    public static final class Service {
        public int b() {
            return 0;
        }

        public int c() {
            return 0;
        }
    }

    /** The real Rpc's request counter; the stand-in sends no requests. */
    public static int h_2;

    public final Context b;
    public final Service c = new Service();

    public b_2(Context context) {
        b = context;
    }

    public m_2 a(Bundle data) {
        return new m_2(CompletableFuture.failedFuture(new IOException("MISSING_INSTANCEID_SERVICE")));
    }
}
