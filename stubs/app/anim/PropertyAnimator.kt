// Stand-in for android.animation.ObjectAnimator under the name the code uses.
package app.anim

import android.animation.ObjectAnimator

class PropertyAnimator(val animator: ObjectAnimator) {
    companion object {
        /** ofFloat */
        @JvmStatic
        fun animateFloat(target: Any, propertyName: String, vararg values: Float) =
            PropertyAnimator(ObjectAnimator.ofFloat(target, propertyName, *values))
    }
}
