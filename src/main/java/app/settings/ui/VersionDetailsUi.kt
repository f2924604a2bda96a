/*
 * Shows a version text line in a faint color, padded and filling the width, with its click handled
 * through countClickable.
 */
package app.settings.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.ext.countClickable
import app.ui.background.BackgroundColors
import app.ui.strings.ColorResources

@Composable
fun VersionDetailsUI(modifier: Modifier = Modifier,
                     text: String, onClick: () -> Unit) {
    // The caller's modifier is applied first, and the padding, width and click handling are
    // chained after it via then.
    Text(text = text, modifier = modifier
        .then(Modifier
            .padding(horizontal = BackgroundColors.startPadding(), vertical = 15.dp)
            .fillMaxWidth()
            .countClickable(onClick = onClick)),
         color = colorResource(id = ColorResources.whiteOp25),
        fontSize = BackgroundColors.versionFontSize())
}
