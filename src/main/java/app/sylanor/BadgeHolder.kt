package app.sylanor

import badge.BadgeProvider

/**
 * Gives the badge provider of the item it was built for.
 */
interface BadgeHolder {
    val content: BadgeProvider
}
