// Stand-in for Firebase Messaging's preferences under the name app/ui/ColorChangeListener uses.
package a;

import android.content.Context;
import android.content.SharedPreferences;

public final class a_2 {
    public static SharedPreferences q(Context context) {
        return context.getSharedPreferences("messaging", Context.MODE_PRIVATE);
    }
}
