// Stand-in for android.animation.Animator, as a repeat callback receives it, under the name the code uses.
package app.anim

import android.animation.Animator

class ValueAnimation(val animator: Animator)
