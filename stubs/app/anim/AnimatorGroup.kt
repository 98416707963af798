// Stand-in for android.animation.AnimatorSet under the name the code uses.
package app.anim

import android.animation.Animator
import android.animation.AnimatorSet

class AnimatorGroup {
    private val set = AnimatorSet()

    /** playTogether */
    fun playAll(vararg animators: PropertyAnimator) = set.playTogether(animators.map { it.animator })

    fun setDuration(duration: Long) {
        set.duration = duration
    }

    fun addListener(listener: AnimListener) = set.addListener(object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) = listener.onAnimationStart(BaseAnimator(animation))

        override fun onAnimationEnd(animation: Animator) = listener.onAnimationEnd(BaseAnimator(animation))

        override fun onAnimationRepeat(animation: Animator) = listener.onAnimationRepeat(ValueAnimation(animation))

        // The code's listener has no cancel callback.
        override fun onAnimationCancel(animation: Animator) {}
    })

    fun start() = set.start()
}
