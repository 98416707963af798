// Stand-in for play-services cloudmessaging's messenger client under the name app/ui/ResourceHelper
// uses: b numbers the requests; with no Play services on this host every request fails.
package Q2;

import android.content.Context;

import java.io.IOException;
import java.util.concurrent.CompletableFuture;

public final class m_2 {
    private static m_2 instance;

    public int b;

    public static synchronized m_2 b(Context context) {
        if (instance == null) {
            instance = new m_2();
        }
        return instance;
    }

    public r3.m_2 e(l_2 request) {
        return new r3.m_2(CompletableFuture.failedFuture(new IOException("MISSING_INSTANCEID_SERVICE")));
    }
}
