/*
 * Maps a haptic type to a view's haptic feedback: the primary and secondary types each trigger a
 * different feedback constant, and any other type does nothing.
 */
package haptics

import android.view.View

internal class HapticFeedbackPerformer(private val hapticView: View) : HapticPerformer {
    override fun performHaptic(type: Int) {
        val c = HapticUtils.HapticConstants

        if (HapticUtils.isSameType(type, c.getPrimaryType())) { hapticView.performHapticFeedback(0)
        } else if (HapticUtils.isSameType(type, c.getSecondaryType())) {
            hapticView.performHapticFeedback(9)
        }
    }
}
