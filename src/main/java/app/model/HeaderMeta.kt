/*
 * Bundles a detail header's title, subtitle and logo display state.
 */
package app.model

data class DHeaderMeta(
    val title: TabList,
    val subTitle: String,
    val dLogoUiState: LogoUiState,
)
