/*
 * Holds a composable lambda that draws a copy icon from a drawable resource, with a "Copy" content
 * description for accessibility.
 */
package com.privoza.delta.ui

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.privoza.delta.debugmenu.R

internal val copyIconLambda = @Composable {
  Icon(
    painter = painterResource(R.drawable.ic_baseline_content_copy_24),
    contentDescription = "Copy",
  )
}
