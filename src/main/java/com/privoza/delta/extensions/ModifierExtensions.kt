/*
 * ifElse applies one of two modifier chains by condition and leaves the modifier unchanged when
 * failure is omitted. noRippleClickable makes an element clickable with no press indication.
 */
package com.privoza.delta.extensions

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

inline fun Modifier.ifElse(
    condition: Boolean,
    failure: Modifier.() -> Modifier = { this },
    success: Modifier.() -> Modifier
): Modifier = if (condition) success() else failure()

/**
 * composed lets each element remember its own interaction source.
 */
fun Modifier.noRippleClickable(onClick: () -> Unit): Modifier = composed {
	clickable(
		interactionSource = remember { MutableInteractionSource() },
		indication = null,
		onClick = onClick
	)
}
