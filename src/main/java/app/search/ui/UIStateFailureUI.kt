/*
 * Renders a full-size, centered error panel with a fixed message and a Retry button that passes
 * taps to the caller's onClick, and logs the supplied throwable through AppLogger.
 */
package app.search.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import logging.AppLogger

@Composable
fun UIStateFailureUI(
    modifier: Modifier = Modifier,
    throwable: Throwable,
    onClick: () -> Unit
) {
    Column(
        modifier = modifier.then(Modifier.fillMaxSize()),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text("Something went wrong")
        // Keyed on Unit, this effect runs once when the panel enters composition, so
        // recompositions do not log the same error again.
        LaunchedEffect(Unit) {
            // Log the error when the composable is first launched
            AppLogger.logError(throwable, "UIStateFailureUI")
        }
        Button(
            onClick = onClick,
            content = { Text("Retry") }
        )
    }
}
