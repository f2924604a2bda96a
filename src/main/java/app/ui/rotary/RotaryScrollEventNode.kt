/*
 * Rotary input node that forwards pre-scroll and scroll events to handlers that can be swapped
 * after creation. An event is reported as unconsumed when its handler is absent.
 */
package app.ui.rotary

import androidx.compose.ui.input.rotary.RotaryInputModifierNode
import androidx.compose.ui.input.rotary.RotaryScrollEvent
import app.layout.Modifier

internal class RotaryScrollEventNode(private var preRotaryScrollEvent: ((RotaryScrollEvent) -> Boolean)?, private var rotaryScrollEvent: ((RotaryScrollEvent) -> Boolean)?) : Modifier.Node(), RotaryInputModifierNode {
    fun setOnPreRotaryScrollEvent(handler: ((RotaryScrollEvent) -> Boolean)?) {
        preRotaryScrollEvent = handler
    }

    fun setOnRotaryScrollEvent(handler: ((RotaryScrollEvent) -> Boolean)?) {
        rotaryScrollEvent = handler
    }

    /**
     * A null handler yields false, so the event stays unconsumed.
     */
    override fun onPreRotaryScrollEvent(event: RotaryScrollEvent): Boolean = preRotaryScrollEvent?.invoke(event) ?: false
    override fun onRotaryScrollEvent(event: RotaryScrollEvent): Boolean = rotaryScrollEvent?.invoke(event) ?: false
}
