/*
 * Holds the no-op lambdas that CommonDebugDialog uses as defaults for anchor and dialogBody.
 */
package ui.debug

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object CommonDebugDialogSingletons
{
val emptyContent: @Composable (Modifier) -> Unit=  {}
val emptyContentWithArgs: @Composable () -> Unit = {}
}
