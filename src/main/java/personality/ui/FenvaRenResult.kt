package personality.ui

import app.badge.BadgeState
import app.domain.DomainShowItem

/**
 * Data class representing a show in the more-to-watch section
 */
data class FenvaRenResult(
    val thumbNailUrl: String,
    val domainShowItem: DomainShowItem,
    val domainBadger: BadgeState
)
