// Stand-in for appcompat's AppCompatResources under the name app/ui/ResourceHelper uses.
package E;

import android.content.Context;
import android.content.res.ColorStateList;

import androidx.appcompat.content.res.AppCompatResources;

public final class a_2 {
    public static ColorStateList c(Context context, int colorId) {
        return AppCompatResources.getColorStateList(context, colorId);
    }
}
