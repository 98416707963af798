/*
 * Installs on an AppBarLayout a StateListAnimator that moves its elevation between zero and a
 * given value as its drawable state changes.
 */
package app.appbar;

import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;

import com.google.android.material.appbar.AppBarLayout;

public abstract class ElevationAnimations {
   public static final int[] stateListAnimatorAttrs = new int[]{16843848};

   // Animates the elevation: flat for the first enabled state set, raised to the given elevation otherwise while enabled.
   public static void applyStateListAnimator(final AppBarLayout appBarLayout, final float elevation) {
      int duration = appBarLayout.getResources().getInteger(2131427330);
      StateListAnimator animator = new StateListAnimator();
      // The first matching entry wins, so this set must come before the plain enabled one; the
      // negated id requires that state to be absent.
      animator.addState(new int[]{16842910, 2130969681, -2130969682}, ObjectAnimator.ofFloat(appBarLayout, "elevation", new float[]{0.0F}).setDuration(duration));
      animator.addState(new int[]{16842910}, ObjectAnimator.ofFloat(appBarLayout, "elevation", new float[]{elevation}).setDuration(duration));
      // An empty state set matches any state, which makes this an instant catch-all.
      animator.addState(new int[0], ObjectAnimator.ofFloat(appBarLayout, "elevation", new float[]{0.0F}).setDuration(0L));
      appBarLayout.setStateListAnimator(animator);
   }
}
