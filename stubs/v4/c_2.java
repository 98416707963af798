// Stand-in for FirebaseInstallations under the name app/ui/ResourceHelper uses. The installation id
// is made here; there is no installations server, so no auth token can be had.
package v4;

import java.io.IOException;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;

import r3.m_2;

public final class c_2 implements d_2 {
    private final String id = UUID.randomUUID().toString();

    /** The auth token. */
    public m_2 d() {
        return new m_2(CompletableFuture.failedFuture(new IOException("no installations server")));
    }

    /** The installation id. */
    public m_2 c() {
        return new m_2(CompletableFuture.completedFuture(id));
    }
}
