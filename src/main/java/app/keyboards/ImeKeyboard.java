package app.keyboards;

import android.content.Context;
import android.inputmethodservice.Keyboard;

/**
 * A keyboard layout laid out across the display width at the given height in px, so that key
 * heights written in %p follow the keyboard height setting.
 */
public class ImeKeyboard extends Keyboard {

    public ImeKeyboard(Context context, int xmlLayoutResId, int height, int modeId) {
        super(context, xmlLayoutResId, modeId, context.getResources().getDisplayMetrics().widthPixels, height);
    }
}
