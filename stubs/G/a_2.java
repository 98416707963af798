// Stand-in for androidx.core's ColorUtils under the name app/ui/ResourceHelper uses.
package G;

import androidx.core.graphics.ColorUtils;

public final class a_2 {
    public static int b(int foreground, int background) {
        return ColorUtils.compositeColors(foreground, background);
    }
}
