/*
 * Listens to view property animations in one of two modes chosen by the constructor. In mode 0 it
 * tracks an AnimationGroup: the first start of any member forwards a single start to the group's
 * listener, and once the count of ends reaches the group's size it forwards a single end and
 * resets the group so it can start again. In mode 1 it shows a toolbar's view group when the
 * animation starts and applies a stored visibility when it ends, unless the animation was
 * cancelled first.
 */
package animation;

import android.view.View;
import androidx.appcompat.widget.ToolbarWidgetWrapper;
import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

public final class AnimationListener extends ViewPropertyAnimatorListenerAdapter
{
	// 0: reports to an AnimationGroup, 1: sets the visibility of a view
	public final int kind;
	public final Object target;
	public boolean running;
	/**
	 * Mode 0: the number of member animations that have ended in this run. Mode 1: the visibility
	 * to apply at the end.
	 */
	public int index;

	public AnimationListener(ToolbarWidgetWrapper target, int visibility) {
		this.kind = 1;
		this.target = target;
		index = visibility;
		running = false;
	}

	public AnimationListener(AnimationGroup target) {
		kind = 0;
		this.target = target;
		running = false;
		index = 0;
	}

	@Override
	public final void onAnimationStart(View animatedView) {
		switch (kind) {
		case 0:
			if (!running) {
				running = true;
				final ViewPropertyAnimatorListener callback = ((AnimationGroup) target).listener;
				if (callback != null) callback.onAnimationStart(null);
			}
			break;
		case 1:
			final View view = ((ToolbarWidgetWrapper) target).getViewGroup();
			view.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public final void onAnimationEnd(View animatedView) {
		switch (kind) {
		case 0:
			index++;
			final AnimationGroup group = (AnimationGroup) target;
			if (index == group.targets.size()) {
				final ViewPropertyAnimatorListener callback = group.listener;
				if (callback != null) callback.onAnimationEnd(null);
				index = 0;
				running = false;
				group.started = false;
			}
			break;
		case 1:
			if (!running) {
				final View view = ((ToolbarWidgetWrapper) target).getViewGroup();
				view.setVisibility(index);
			}
		}
	}

	@Override
	public void onAnimationCancel(View animatedView) {
		// Once this is set, onAnimationEnd no longer applies the stored visibility.
		if (kind == 1) running = true;
	}
}
