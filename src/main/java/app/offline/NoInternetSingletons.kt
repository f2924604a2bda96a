/*
 * Keeps the no-internet UI's composable lambdas in one object, so each lambda is built once and
 * the same instance is reused on every composition. The illustration lambda shows NoInternetScreen
 * in the unavailable state, with the title lambda as its content.
 */
package app.offline

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resources7.Strings
import app.resources7.stringResource
import network.connectivity.ConnectionStatus

/**
 * Composable lambdas of the no-internet UI, created once and reused.
 */
internal object NoInternetSingletons {

    val IllustrationLambda: @Composable () -> Unit = {
        Box(modifier = Modifier.fillMaxSize().background(Color.Black)) {
            // TitleLambda is read only when this lambda runs, after the object has finished
            // initializing, so declaring it further down does not leave it null here.
            NoInternetScreen(
                connectionState = ConnectionStatus.Unavailable,
                content = TitleLambda,
            )
        }
    }

    val TitleLambda: @Composable () -> Unit = {
        Box(
            modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background),
            contentAlignment = Alignment.Center,
        ) {
            Text("Text", color = MaterialTheme.colorScheme.onBackground)
        }
    }

    /**
     * The body never uses its AnimatedVisibilityScope receiver, but callers still have to supply
     * one.
     */
    val AnimatedTextLambda: @Composable AnimatedVisibilityScope.() -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.surface)
                .padding(10.dp),
            contentAlignment = Alignment.Center,
        ) {
            // This text is looked up from the Strings resources, unlike the fixed literal in
            // TitleLambda.
            Text(
                stringResource(Strings.nation_no_network_text),
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = 12.sp,
            )
        }
    }
}
