// Stand-in for androidx.core's ViewPropertyAnimatorListener under the name animation/ uses: a() is
// called at the end, c() at the start of a view's animation.
package O;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorListener;

public interface N_2 extends ViewPropertyAnimatorListener {
    void a();

    void c();

    @Override
    default void onAnimationStart(View view) {
        c();
    }

    @Override
    default void onAnimationEnd(View view) {
        a();
    }

    @Override
    default void onAnimationCancel(View view) {
    }
}
