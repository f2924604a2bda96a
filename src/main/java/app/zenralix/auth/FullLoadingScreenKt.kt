/*
 * Shows a full-screen loading view by filling LoginBackground with the centered title and spinner
 * content kept in FullLoadingScreenLambdas.
 */
package app.zenralix.auth

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import login.ui.LoginBackground

@Composable
fun FullLoadingScreen(modifier: Modifier = Modifier) {
    // The fill is chained after the caller's modifier, so the caller's modifiers come first.
    LoginBackground(
        modifier = modifier.then(Modifier.fillMaxSize()),
        FullLoadingScreenLambdas.loadingBackgroundContent
    )
}
