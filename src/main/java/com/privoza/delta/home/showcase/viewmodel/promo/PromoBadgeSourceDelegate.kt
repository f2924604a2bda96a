/*
 * Reads the kicker delegate's text once, at construction, and fixes the badge source from it, so
 * later kicker changes are not seen. Text that is only whitespace counts as no kicker.
 */
package com.privoza.delta.home.showcase.viewmodel.promo

import com.privoza.delta.home.showcase.viewmodel.BadgeSourceDelegate
import com.privoza.delta.home.showcase.viewmodel.KickerDelegate
import com.privoza.delta.modeladaptation.home.model.CollectionItem
import com.privoza.delta.view.badge.source.BadgeSource
import com.privoza.delta.view.badge.source.CollectionItemBadgeSource
import com.privoza.delta.view.badge.source.LiveBadgeFactory

class PromoBadgeSourceDelegate(item: CollectionItem, kickerDelegate: KickerDelegate) : BadgeSourceDelegate {
    // The item's own badge is shown only when there is no kicker text
    override val badgeSource: BadgeSource = kickerDelegate.kicker.let { kicker ->
        if (kicker.isNullOrBlank()) {
            CollectionItemBadgeSource(LiveBadgeFactory(), item)
        } else {
            BadgeSource.DEFAULT
        }
    }
}
