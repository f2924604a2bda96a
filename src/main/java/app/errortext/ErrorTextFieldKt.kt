/*
 * Composable that shows the given text in the current Material theme's error colour, with an
 * optional modifier.
 */
package app.errortext

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

@Composable
fun ErrorTextFieldText(modifier: Modifier = Modifier, text: String) {
    Text(text = text, modifier = modifier, style = TextStyle(color = MaterialTheme.colors.error))
}
