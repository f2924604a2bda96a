/*
 * Supplies one composable lambda, run in an AnimatedVisibilityScope, that draws the ic_tick_mark
 * drawable as an Icon described as "Selected Item", inset 8 dp at its start and sized 12 dp.
 */
package com.privoza.delta.explore.ui.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.privoza.delta.dcgdelta.R

/**
 * Because it is an object property, the lambda is built once and the same instance is reused.
 */
object `ComposableSingletons$DropDownUIKt` {
    // Tick mark shown next to the selected drop-down item
    internal val `lambda-1`: @Composable AnimatedVisibilityScope.() -> Unit = {
        Icon(
            painterResource(R.drawable.ic_tick_mark),
            "Selected Item",
            modifier = Modifier
                .padding(start = 8.dp)
                .size(12.dp)
        )
    }
}
