/*
 * Defines the badge source a showcase item exposes; the EMPTY instance always answers with
 * BadgeSource.DEFAULT.
 */
package com.privoza.delta.home.showcase.viewmodel

import com.privoza.delta.view.badge.source.BadgeSource

interface BadgeSourceDelegate {

    val badgeSource: BadgeSource

    companion object {
        val EMPTY = object : BadgeSourceDelegate {
            override val badgeSource: BadgeSource
                get() = BadgeSource.DEFAULT
        }
    }
}
