/*
 * Describes how a header logo is drawn: not at all, as an image URL with alt text, or as a title
 * at a text size.
 */
package app.model

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

sealed interface LogoUiState {
    object NoLogo : LogoUiState

    data class Logo(val url: String, val altText: String) :
        LogoUiState

    data class Text(
        val title: String,
        val textSize: TextUnit = 40.sp
    ) : LogoUiState
}
