/*
 * Exposes the DebugHome screen as a stored composable lambda.
 */
package app.debug

import androidx.compose.runtime.Composable
import debug.home.DebugHome

object DebugSettingsComposables {
    val debugSettingsContent: @Composable () -> Unit = {
        DebugHome()
    }
}
