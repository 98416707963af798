// Stand-in for androidx.core's ViewPropertyAnimatorListenerAdapter under the name animation/ uses:
// a() end, c() start, d() cancel; each does nothing until overridden.
package s5;

import android.view.View;

import O.N_2;

public class b_2 implements N_2 {
    @Override
    public void a() {
    }

    @Override
    public void c() {
    }

    public void d() {
    }

    @Override
    public void onAnimationCancel(View view) {
        d();
    }
}
