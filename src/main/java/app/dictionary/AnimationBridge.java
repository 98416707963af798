package app.dictionary;

import app.anim.AnimListener;
import app.anim.BaseAnimator;
import app.anim.ValueAnimation;

import java.util.Objects;

/**
 * Adapts animator events to PopupAnimator.listener, reading the field at event time so a later
 * reassignment is what gets notified.
 */
public final class AnimationBridge implements AnimListener {
  public final PopupAnimator popupAnimator;

  public AnimationBridge(PopupAnimator popupAnimator) {
    this.popupAnimator = popupAnimator;
  }

  @Override
  public final void onAnimationStart(BaseAnimator animator) {
    // The bridge is added only while the listener is non-null, but the field stays public and
    // mutable.
    AnimationCallback callback = popupAnimator.listener;
    callback.onStart();
  }

  @Override
  public final void onAnimationEnd(BaseAnimator animator) {
    AnimationCallback callback = popupAnimator.listener;
    callback.onEnd();
  }

  @Override
  public final void onAnimationRepeat(ValueAnimation animation) {
    // Repeats are not forwarded; this only throws if the listener was cleared.
    Objects.requireNonNull(popupAnimator.listener);
  }
}
