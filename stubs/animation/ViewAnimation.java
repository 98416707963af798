// Stand-in for androidx.core's ViewPropertyAnimatorCompat (its constructor and view reference are
// package-private there) under the name animation/ uses; the calls are handed on to androidx.core's
// animator of the view, view is the animated view.
package animation;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListener;

import java.lang.ref.WeakReference;

public final class ViewAnimation {
    public final WeakReference<View> view;

    public ViewAnimation(View view) {
        this.view = new WeakReference<>(view);
    }

    public void cancel() {
        View view = this.view.get();
        if (view != null) {
            ViewCompat.animate(view).cancel();
        }
    }

    public void setStartDelay(long startDelay) {
        View view = this.view.get();
        if (view != null) {
            ViewCompat.animate(view).setStartDelay(startDelay);
        }
    }

    public void setListener(ViewPropertyAnimatorListener listener) {
        View view = this.view.get();
        if (view != null) {
            ViewCompat.animate(view).setListener(listener);
        }
    }
}
