package watchers;

import android.text.Editable;
import android.text.TextWatcher;

import com.app.keyboard.ui.activities.FancyTextActivity;

/**
 * Restyles the fancy-text list as the user types: every row shows the typed text in the current
 * style, or the sample "font style" while the field is empty.
 */
public final class TextInputWatcher implements TextWatcher {
    public final FancyTextActivity activity;
    public final int kind;

    public TextInputWatcher(FancyTextActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        activity.previewText = s.length() == 0 ? "font style" : s.toString();
        activity.fontAdapter.updateText(activity.previewText, activity.styleIndex);
    }
}
