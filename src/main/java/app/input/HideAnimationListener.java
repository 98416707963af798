/*
 * Finishes hiding the options panel once its slide-out animation ends by hiding and emptying the
 * options layout and hiding the overlay, so the panel stays in place for the whole animation.
 */
package app.input;

import android.view.View;
import android.view.animation.Animation;

public final class HideAnimationListener implements Animation.AnimationListener {


    public final KeyboardModeClickListener owner;
    public HideAnimationListener(KeyboardModeClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationEnd(final Animation animation) {
        owner.ime.optionsLayout.setVisibility(View.GONE);
        owner.ime.optionsLayout.removeAllViews();
        owner.ime.overlayView.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationRepeat(final Animation animation) {
    }

    @Override
    public final void onAnimationStart(final Animation animation) {
    }
}
