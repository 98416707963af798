/*
 * Counts down 14 seconds on the keyboard's countdown view, showing the whole seconds left once per
 * second, then swaps that view for the done view.
 */
package app.input;

import android.os.CountDownTimer;
import android.view.View;

import com.app.keyboard.services.SimpleIME;

public final class CountdownTimer extends CountDownTimer {


    public final SimpleIME ime;
    public CountdownTimer(SimpleIME ime) {
        super(14000L, 1000L);
        this.ime = ime;
    }

    @Override
    public final void onFinish() {
        ime.countdownView.setText("done!");
        ime.countdownView.setVisibility(View.GONE);
        ime.doneView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onTick(final long millisUntilFinished) {
        // Integer division truncates, so 9,500 ms left shows as "00:9", with no leading zero.
        ime.countdownView.setText("00:" + millisUntilFinished / 1000L);
    }
}
