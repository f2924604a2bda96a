/*
 * Contract for showing badges: bind one badge or a source of badges, and reset.
 */
package com.privoza.delta.view.badge

import com.privoza.delta.view.badge.source.BadgeSource

interface IBadgeBinder {

    fun bind(badgeSource: BadgeSource)

    fun bind(badge: Badge)

    fun reset()
}
