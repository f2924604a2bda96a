/*
 * Null-tolerant cancel helpers for both animator types; a null argument does nothing.
 */
package com.privoza.delta.common.util

import android.animation.Animator
import android.view.ViewPropertyAnimator

class AnimatorUtils {

    companion object {

        /**
         * JvmStatic lets Java call AnimatorUtils.cancel(...) without going through Companion.
         */
        @JvmStatic
        fun cancel(animator: ViewPropertyAnimator?) {
            if (animator != null) {
                animator.cancel()
            }
        }

        @JvmStatic
        fun cancel(animator: Animator?) {
            if (animator != null) {
                animator.cancel()
            }
        }
    }
}
