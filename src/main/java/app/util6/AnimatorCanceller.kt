/*
 * Null-safe cancel helpers; only cancelAnimation is @JvmStatic, so Java callers reach
 * cancelAnimator through Companion.
 */
package app.util6

import android.animation.Animator
import android.view.ViewPropertyAnimator

class AnimatorCanceller {

    companion object {

        fun cancelAnimator(animator: Animator?) {
            animator?.cancel()
        }

        @JvmStatic
        fun cancelAnimation(animator: ViewPropertyAnimator?) {
            animator?.cancel()
        }
    }
}
