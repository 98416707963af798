/*
 * Plays a fixed slide-and-fade on a layout: mode 0 is an entrance and any other mode an exit.
 * animate adds the animators to one AnimatorSet kept by this object and applies the duration. It
 * attaches an AnimationBridge only when a listener is already set, so the listener must be
 * assigned before animate.
 */
package app.dictionary;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

import android.util.DisplayMetrics;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.HashMap;

public final class PopupAnimator {

  public final AnimatorSet animatorSet;

  /**
   * In milliseconds for the whole set; 500 unless changed before animate.
   */
  public long duration;
  public final int mode;

  public AnimationCallback listener;


  public PopupAnimator(int mode){
    super();
    this.mode=mode;
    animatorSet = new AnimatorSet();
    duration = 500;
  }

  public final void animate(LinearLayout root) {
    ContextRegistry.prepareView(root);
    switch (mode) {
      case 0:{
          DisplayMetrics displayMetrics = root.getContext().getResources().getDisplayMetrics();
          // Starts 250 dp above its place, overshoots to 30 px below, rises to 10 px above and
          // settles; at density 3, the start is -750 px.
          ObjectAnimator toUp = ObjectAnimator.ofFloat(root, "translationY", -250f * displayMetrics.density,
              30f, -10f, 0f);
          // Alpha reaches full opacity in the first third of the run and holds there.
          ObjectAnimator alpha = ObjectAnimator.ofFloat(root, "alpha", 0, 1, 1, 1);
          animatorSet.playTogether(alpha, toUp);
          break;
        }
      default:{
          DisplayMetrics displayMetrics = root.getContext().getResources().getDisplayMetrics();
          // The exit slides 250 dp down while fading to transparent.
          ObjectAnimator toDown = ObjectAnimator.ofFloat(root, "translationY", 0, 250f * displayMetrics.density);
          ObjectAnimator alpha = ObjectAnimator.ofFloat(root, "alpha", 1, 0);
          animatorSet.playTogether(toDown, alpha);
          break;
        }
    }
    animatorSet.setDuration(this.duration);
    if (listener != null) {
      animatorSet.addListener(new AnimationBridge(this));
    }
    animatorSet.start();
  }
}
