// Stand-in for the consent SDK's store of consent settings under the name collect/ConsentState
// uses: the preferences that hold "consent_status" and "is_pub_misconfigured".
package collect;

import android.content.Context;
import android.content.SharedPreferences;

public final class ConsentConfig {
    public final SharedPreferences sharedPreferences;

    public ConsentConfig(Context context) {
        sharedPreferences = context.getSharedPreferences("consent", Context.MODE_PRIVATE);
    }
}
