/*
 * Holds composable lambdas for the login loading screen. One is the centered column that
 * FullLoadingScreen passes into LoginBackground as BoxScope content. The other renders
 * FullLoadingScreen with its default modifier, for previews. Holding them as vals keeps a single
 * lambda instance for each rather than creating one at each call site.
 */
package app.zenralix.auth

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import app.zenralix.R
import androidx.compose.ui.res.stringResource
import ui.components.GradientProgressBar

internal object FullLoadingScreenLambdas {

    /**
     * The loading progress bar sits just under the loading title text
     */
    val loadingBackgroundContent: @Composable BoxScope.() -> Unit = {
        Column(
            modifier = Modifier.fillMaxWidth().align(Alignment.Center),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The negative em spacing scales with the font size. At 18sp, -0.03em tightens each
            // letter gap by about 0.54sp.
            Text(
                text = stringResource(R.string.provider_login_loading_title),
                color = Color.White,
                fontSize = 18.sp,
                letterSpacing = (-0.03).em,
                textAlign = TextAlign.Center,
                lineHeight = 26.sp
            )
            // Padding comes before size, so the bar stays 60dp square with a 60dp gap above it.
            // Its slot takes 120dp of height in the column.
            GradientProgressBar(
                modifier = Modifier.padding(top = 60.dp).size(60.dp),
                strokeWidth = 4.dp
            )
        }
    }

    /**
     * This renders the screen with no arguments, so LoginBackground gets only the fillMaxSize
     * modifier.
     */
    val previewContent: @Composable () -> Unit = {
        FullLoadingScreen()
    }
}
