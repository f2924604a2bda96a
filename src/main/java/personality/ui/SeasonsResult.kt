/*
 * Carries one season entry's display text, image with its alt text and badge state, along with
 * both the domain form and an untyped raw form of the item.
 */
package personality.ui

import app.badge.BadgeState
import com.privoza.delta.entity.foxModels.DomainAbstractItem

data class SeasonsResult(
    val id: String,
    val title: String,
    val subTitle: String,
    val description: String,
    val imageUrl: String,
    val imageAltText: String,
    val badger: BadgeState,
    val domainAbstractItem: DomainAbstractItem,
    val rawAbstractItem: Any,
)
