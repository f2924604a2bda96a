package binder

import badge.BadgeProvider
import com.privoza.delta.view.badge.Badge

/**
 * Binds either a fixed badge or a provider's stream of badges to one view.
 */
interface BadgeBinder {

    fun bind(badgeProvider: BadgeProvider)

    fun bind(badge: Badge)

    fun clear()
}
