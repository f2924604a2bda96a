/*
 * Keeps composable lambdas as singletons. They are a title text, a top bar built from that text,
 * and a sample MappingUnavailableScreenUi that fills the screen.
 */
package com.valroto.analytics.debug.ui.mapping

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valroto.analytics.debug.domain.MappingUnavailableData

object ComposableSingletonsMappingUnavailableScreenUiKt {
    internal val lambda_1: @Composable () -> Unit = { Text("Mapping is unAvailable") }

    /**
     * Reuses lambda_1 as the bar title, so the text lambda is created only once.
     */
    internal val lambda_2: @Composable () -> Unit =
        @Composable {
            TopAppBar(title = lambda_1)
        }

    /**
     * Builds the screen from fixed sample data with an empty-message exception, so it needs no
     * intent.
     */
    internal val lambda_3: @Composable () -> Unit =
        @Composable {
            MappingUnavailableScreenUi(
                modifier = Modifier.fillMaxSize(),
                data = MappingUnavailableData(
                    exception = Exception(""),
                    requestData = "",
                    mappingName = "button_link_selected",
                    type = "ScreenTrackRequest"
                )
            )
        }
}
