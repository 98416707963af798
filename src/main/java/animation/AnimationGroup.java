/*
 * Runs a list of view animations as one unit. start() gives each target the group's delay and
 * interpolator, attaches the shared end listener when a group listener exists, and starts its
 * view's animator; cancel() calls cancel on each target. The started flag blocks repeated calls
 * and is cleared by cancel() or by the end listener after the last target ends.
 */
package animation;

import android.view.View;
import android.view.animation.BaseInterpolator;

import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

import java.util.ArrayList;

public final class AnimationGroup
{
	public final ArrayList targets;
	public final AnimationListener endListener;
	public ViewPropertyAnimatorListenerAdapter listener;
	public BaseInterpolator interpolator;
	public long startDelay;
	public boolean started;

	public AnimationGroup() {
		// Negative means unset, so start() leaves each target's own delay alone.
		startDelay = -1L;
		endListener = new AnimationListener(this);
		targets = new ArrayList();
	}

	public final void cancel() {
		if (!started) return;

		for (ViewAnimation item : (ArrayList<ViewAnimation>) targets) {
			item.cancel();
		}
		started = false;
	}

	public final void start() {
		if (started) return;

		for (ViewAnimation item : (ArrayList<ViewAnimation>) targets) {
			if (startDelay >= 0L) item.setStartDelay(startDelay);
			final BaseInterpolator interpolator = this.interpolator;
			if (interpolator != null) {
				final View view = item.view.get();
				if (view != null) view.animate().setInterpolator(interpolator);
			}
			if (listener != null) item.setListener(endListener);
			final View view = item.view.get();
			if (view != null) view.animate().start();
		}
		started = true;
	}
}
