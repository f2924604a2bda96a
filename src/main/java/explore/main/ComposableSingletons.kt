/*
 * Holds one prebuilt composable lambda. It draws a GradientProgressBar, sized by
 * SizeTokens.mediumSpacing, inside a Box.
 */
package explore.main

import a0.l
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import ui.components.GradientProgressBar
import ui.dimens.SizeTokens

internal object ComposableSingletons {
    val lambda1: @Composable () -> Unit = {
        Box(modifier = Modifier.l(), contentAlignment = Alignment.e()) {
            GradientProgressBar(
                size = SizeTokens.mediumSpacing
            )
        }
    }
}
