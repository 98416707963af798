// Stand-in for appcompat's ResourceManagerInternal under the name app/ui/ResourceHelper uses.
package l;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

public final class F0_2 {
    public Drawable c(Context context, int drawableId) {
        return AppCompatResources.getDrawable(context, drawableId);
    }
}
