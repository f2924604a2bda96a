package app.content

import app.badge.BadgeState
import com.privoza.delta.entity.foxModels.DomainAbstractItem

/**
 * One paged explore entry with the badge state its tile shows; items holds a single item.
 */
data class ExploreItemData(
    val items: DomainAbstractItem,
    val thumbNailUrl: String,
    val thumbNailAltText: String,
    val badgerSource: BadgeState
)
