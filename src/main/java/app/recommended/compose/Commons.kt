/*
 * Draws a recommended-section title inset by the extra-small spacing, followed by a small-spacing
 * gap below it.
 */
package app.recommended.compose

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.recommended.ui.RecommendedTitle
import app.ui.theme.ThemeDimensions

@Composable
fun RecommendedTitleWithSpace(title: String) {
    RecommendedTitle(
        title = title,
        modifier = Modifier.padding(start = ThemeDimensions.spacingXs))

    // The Spacer is a sibling of the title, so it adds vertical space only when the caller stacks
    // children vertically.
    Spacer(modifier = Modifier.height(ThemeDimensions.spacingSmall))
}
