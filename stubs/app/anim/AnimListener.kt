// Stand-in for android.animation.Animator.AnimatorListener under the name the code uses.
package app.anim

interface AnimListener {
    fun onAnimationStart(animator: BaseAnimator)

    fun onAnimationEnd(animator: BaseAnimator)

    fun onAnimationRepeat(animation: ValueAnimation)
}
