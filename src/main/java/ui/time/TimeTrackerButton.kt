/*
 * Draws a full-width, 60dp-tall button with rounded corners and the theme's secondary variant as
 * its background, showing the given text and handing clicks straight to the caller's callback.
 */
package ui.time

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

@Composable
fun OpenButton(modifier: Modifier = Modifier, text: String, onClick: () -> Unit) {
    // The caller's modifier comes first in the chain, so the clip, width and height here are
    // applied after it.
    Button(
        onClick = onClick,
        modifier = modifier
            .clip(RoundedCornerShape(10.dp))
            .fillMaxWidth()
            .height(60.dp),
        colors = ButtonDefaults.buttonColors(MaterialTheme.colors.secondaryVariant)
    ) {
        Text(text)
    }
}
