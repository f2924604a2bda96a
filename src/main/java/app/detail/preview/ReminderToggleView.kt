/*
 * Binds a ReminderToggleState to a container and button. The listener set once in init runs the
 * handler from the latest On or Off bind; On shows a filled icon tilted 20 degrees, Off a plain
 * upright one. Hidden only hides the container and keeps the last handler.
 */
package app.detail.preview

import android.view.View
import android.widget.ImageView
import app.resources15.DrawableRes

class ReminderToggleView(
    private val container: View,
    private val button: ImageView
) {

    /**
     * Taps before the first On or Off bind do nothing.
     */
    private var onClickAction: () -> Unit = DefaultClickAction

    init {
        button.setOnClickListener {
            onClickAction.invoke()
        }
    }

    fun bind(toggle: ReminderToggleState) {
        when (toggle) {
            is ReminderToggleState.On -> {
                container.visibility = View.VISIBLE
                button.setImageResource(DrawableRes.ic_reminder_filled)
                button.rotation = -20F
                onClickAction = toggle.onSelected
            }
            is ReminderToggleState.Off -> {
                container.visibility = View.VISIBLE
                button.setImageResource(DrawableRes.ic_reminder)
                // The reset is needed because an earlier On bind may have tilted the same button.
                button.rotation = 0F
                onClickAction = toggle.onSelected
            }
            is ReminderToggleState.Hidden -> container.visibility = View.GONE
        }
    }

    private object DefaultClickAction : () -> Unit {
        override fun invoke() = Unit
    }
}
