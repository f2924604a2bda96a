package personality.ui

import app.badge.BadgeState
import com.privoza.delta.entity.foxModels.DomainAbstractItem

/**
 * Data class representing a single personality item
 */
data class PersonalityResult(
    val id: String,
    val title: String,
    val subTitle: String,
    val description: String,
    val imageUrl: String,
    val imageAltText: String,
    val badger: BadgeState,
    val domainAbstractItem: DomainAbstractItem,
    val rawAbstractItem: Any
)
