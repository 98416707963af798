package animation;

import O.M_2;
import s5.b_2;

import android.view.View;
import android.view.animation.BaseInterpolator;

import java.util.ArrayList;

public final class AnimationGroup
{
	public final ArrayList targets;
	public final AnimationListener endListener;
	public b_2 listener;
	public BaseInterpolator interpolator;
	public long startDelay;
	public boolean started;

	public AnimationGroup() {
		// -1 means no delay. start() passes the delay on only when it is zero or more.
		startDelay = -1L;
		endListener = new AnimationListener(this);
		targets = new ArrayList();
	}

	public final void cancel() {
		// Does nothing unless a run is active.
		if (!started) return;

		for (M_2 item : (ArrayList<M_2>) targets) {
			item.b();
		}
		started = false;
	}

	public final void start() {
		// Ignores repeat calls while running. The end listener clears started after the last
		// target ends.
		if (started) return;

		for (M_2 item : (ArrayList<M_2>) targets) {
			if (startDelay >= 0L) item.c(startDelay);
			final BaseInterpolator interpolator = this.interpolator;
			if (interpolator != null) {
				final View view = (View) item.a.get();
				if (view != null) view.animate().setInterpolator(interpolator);
			}
			// The end listener is attached only when a listener exists. Without one, only cancel()
			// clears started.
			if (listener != null) item.d(endListener);
			final View view = (View) item.a.get();
			if (view != null) view.animate().start();
		}
		started = true;
	}
}
