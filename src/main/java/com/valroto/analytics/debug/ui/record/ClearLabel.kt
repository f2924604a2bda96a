/*
 * Supplies the "Clear" text as row-scoped composable content, such as a button label.
 */
package com.valroto.analytics.debug.ui.record

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

val clearLabel: @Composable RowScope.() -> Unit = { Text("Clear") }
