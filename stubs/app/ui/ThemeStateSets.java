// Stand-in for the state sets of appcompat's ThemeUtils (kept package-private there) under the name
// app/ui/ResourceHelper uses; its theme colours come from ThemeUtils itself.
package app.ui;

public final class ThemeStateSets {
    public static final int[] DISABLED_STATE_SET = {-android.R.attr.state_enabled};
    public static final int[] FOCUSED_STATE_SET = {android.R.attr.state_focused};
    public static final int[] PRESSED_STATE_SET = {android.R.attr.state_pressed};
    public static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};
    public static final int[] EMPTY_STATE_SET = new int[0];
}
