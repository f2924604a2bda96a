/*
 * Holds one shared composable lambda that shows a circular progress indicator centred in all the
 * space it is given, for use as a loading placeholder.
 */
package com.privoza.delta.explore.ui.explore.main

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

internal object `ComposableSingletons$DetailKt` {
    /**
     * The result is cast to a plain function type taking a Composer and an Int, and that cast is
     * unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    internal val `lambda-1`: (Composer, Int) -> Unit = composableLambdaInstance(
        key = -1033665176,
        tracked = false
    ) @Composable {
        // The Box fills its parent, so the centred spinner sits in the middle of whatever area the
        // caller gives it.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator()
        }
    } as (Composer, Int) -> Unit
}
