/*
 * Stores the debug top bar's content as a composable lambda with a RowScope receiver, so
 * DebugTopBar can hand the same value straight to TopAppBar as its content.
 */
package com.privoza.delta.ui.topbar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

// Centered title row shown inside the debug top bar.
internal val debugTopBarContent: @Composable RowScope.() -> Unit = {
  Row(
    modifier = Modifier.fillMaxSize(),
    horizontalArrangement = Arrangement.Center,
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // The title's text, size and weight are fixed here rather than passed in.
    Text(
      text = "Fox Nation",
      fontSize = 24.sp,
      fontWeight = FontWeight.Bold,
    )
  }
}
