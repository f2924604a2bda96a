/*
 * Holds a screen panel's display settings, its validity period and its recommendation and badge
 * flags.
 */
package domain.screenpanel

data class DomainBareScreenPanelMeta(
    val collectionType: String,
    val displayType: String,
    val validFor: Long,
    val isRecommended: Boolean,
    val areBadgesDisabled: Boolean,
    val headline: String
)
