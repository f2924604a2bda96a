/*
 * Maps each HeaderItem kind to its LogoUiState. A spacer yields NoLogo, and text keeps the default
 * size.
 */
package app.model

import personality.ui.HeaderItem

internal fun HeaderItem.toLogoUiState(): LogoUiState {
    return when (this) {
        is HeaderItem.Logo -> LogoUiState.Logo(url, altText)
        is HeaderItem.Text -> LogoUiState.Text(title)
        HeaderItem.SpacerItem -> LogoUiState.NoLogo
    }
}
