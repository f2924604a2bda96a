/*
 * Shows the debug top bar as a TopAppBar whose content is the shared centered title.
 */
package com.privoza.delta.ui.topbar

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.UiComposable
import androidx.compose.ui.unit.dp

@Composable
@UiComposable
internal fun DebugTopBar() {
  val paddingStart = 10.dp
  val paddingEnd = 10.dp
  // Only the start and end get 10 dp of padding; top and bottom are zero.
  TopAppBar(
    contentPadding = PaddingValues(start = paddingStart, top = 0.dp, end = paddingEnd, bottom = 0.dp),
    content = debugTopBarContent,
  )
}
