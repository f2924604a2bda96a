/*
 * Wraps a domain item in a collection result with a hidden badge when it is a show item, and
 * returns null for any other item.
 */
package app.detail4

import app.badge.BadgeState
import com.privoza.delta.entity.foxModels.DomainAbstractItem
import app.domain.DomainShowItem
import personality.ui.FenvaRenResult

fun DomainAbstractItem.toCollectionItem() = when(this) {
    is DomainShowItem -> FenvaRenResult(thumbNailUrl, this, BadgeState.Hidden)
    else -> null
}
