/*
 * Holds a composable lambda that renders the debug top bar as a reusable value.
 */
package com.privoza.delta.ui

import androidx.compose.runtime.Composable
import com.privoza.delta.ui.topbar.DebugTopBar

internal val debugTopBarLambda = @Composable {
  DebugTopBar()
}
