/*
 * Plain holder that keeps a reference to one row's button.
 */
package app.keyboard.adapters;

import android.widget.Button;

public final class ButtonHolder {
    public Button button;
}
