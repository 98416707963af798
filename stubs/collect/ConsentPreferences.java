// Stand-in for the consent SDK's consent-information client under the name collect/ConsentState
// uses: v runs its requests (StartActivity hands it the update request).
package collect;

import java.util.concurrent.Executor;

public final class ConsentPreferences {
    public final ConsentConfig config;
    public final Executor v = new t_2();

    public ConsentPreferences(ConsentConfig config) {
        this.config = config;
    }
}
