/*
 * Relays an AnimatorSet's start and end events to the listener of its PopupAnimator.
 */
package app.dictionary;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import java.util.Objects;

public final class AnimationBridge extends AnimatorListenerAdapter {
  public final PopupAnimator popupAnimator;

  public AnimationBridge(PopupAnimator popupAnimator) {
    this.popupAnimator = popupAnimator;
  }

  @Override
  public final void onAnimationStart(Animator animator) {
    // The listener is read at event time, so one replaced after animate began receives the call.
    popupAnimator.listener.onStart();
  }

  @Override
  public final void onAnimationEnd(Animator animator) {
    popupAnimator.listener.onEnd();
  }

  @Override
  public final void onAnimationRepeat(Animator animation) {
    // A repeat only checks that a listener is still set, throwing NullPointerException if it was
    // cleared.
    Objects.requireNonNull(popupAnimator.listener);
  }
}
