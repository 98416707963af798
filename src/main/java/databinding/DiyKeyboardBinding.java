package databinding;

import android.view.View;

/**
 * The DIY screen's views that its listeners and tasks reach; DiyKeyboardActivity fills it in
 * onCreate.
 */
public final class DiyKeyboardBinding {
    public View adContainerView;
    public View topSection;
    public View middleSection;
    public View bottomSection;
    public View ivToggleOnOff;
    public View keyboardBackgrounds;
    public View plainKeyboard;
    public View themedKeyboard;
    public View frameContainer;
    public View dividerView;
    public View toolTab;
    public View sizeTab;
    public View fontTab;
}
