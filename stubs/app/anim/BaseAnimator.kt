// Stand-in for android.animation.Animator, as a listener receives it, under the name the code uses.
package app.anim

import android.animation.Animator

class BaseAnimator(val animator: Animator)
