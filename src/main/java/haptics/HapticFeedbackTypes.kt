package haptics

import android.view.HapticFeedbackConstants

/**
 * The platform values of the two haptic feedback types: a long press and a text handle move.
 */
internal object HapticFeedbackTypes {
    val primaryValue: Int
        get() = HapticFeedbackConstants.LONG_PRESS
    val secondaryValue: Int
        get() = HapticFeedbackConstants.TEXT_HANDLE_MOVE
}
