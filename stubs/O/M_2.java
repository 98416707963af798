// Stand-in for androidx.core's ViewPropertyAnimatorCompat under the name animation/ uses; the calls
// are handed on to androidx.core's animator of the view, a is the animated view.
package O;

import android.view.View;

import androidx.core.view.ViewCompat;

import java.lang.ref.WeakReference;

public final class M_2 {
    public final WeakReference<View> a;

    public M_2(View view) {
        a = new WeakReference<>(view);
    }

    public void b() {
        View view = a.get();
        if (view != null) {
            ViewCompat.animate(view).cancel();
        }
    }

    public void c(long startDelay) {
        View view = a.get();
        if (view != null) {
            ViewCompat.animate(view).setStartDelay(startDelay);
        }
    }

    public void d(N_2 listener) {
        View view = a.get();
        if (view != null) {
            ViewCompat.animate(view).setListener(listener);
        }
    }
}
