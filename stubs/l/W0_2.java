// Stand-in for appcompat's ToolbarWidgetWrapper under the name animation/AnimationListener uses: a is
// the wrapped toolbar.
package l;

import androidx.appcompat.widget.Toolbar;

public final class W0_2 {
    public final Toolbar a;

    public W0_2(Toolbar toolbar) {
        a = toolbar;
    }
}
