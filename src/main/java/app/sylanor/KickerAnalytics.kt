package app.sylanor

import badge.BadgeProvider

/**
 * Gives the badge provider a tile's kicker shows.
 */
interface KickerAnalytics {
    val badgeProvider: BadgeProvider
}
