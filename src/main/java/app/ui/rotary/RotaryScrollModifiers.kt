/*
 * Adds rotary scroll handling to a modifier by chaining an element that carries the given handler.
 */
package app.ui.rotary

import androidx.compose.ui.input.rotary.OnRotaryScrollEventElement
import androidx.compose.ui.input.rotary.RotaryScrollEvent
import app.layout.Modifier

fun Modifier.rotaryScrollInput(onRotaryScrollEvent: ((RotaryScrollEvent) -> Boolean)) = then(OnRotaryScrollEventElement(onRotaryScrollEvent))
