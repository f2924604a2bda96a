package app.badge2

import app.badge.BadgeState
import com.privoza.delta.entity.foxModels.DomainAbstractItem

/**
 * Gives the badge state shown on a domain item's tile.
 */
interface BadgeStateProvider {
    fun getBadge(abstractItem: DomainAbstractItem): BadgeState
}
