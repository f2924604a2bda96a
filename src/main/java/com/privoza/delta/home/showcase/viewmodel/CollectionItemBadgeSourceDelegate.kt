/*
 * Adapts a collection item to BadgeSourceDelegate by wrapping it, once at construction, in a
 * CollectionItemBadgeSource built with a new LiveBadgeFactory.
 */
package com.privoza.delta.home.showcase.viewmodel

import com.privoza.delta.modeladaptation.home.model.CollectionItem
import com.privoza.delta.view.badge.source.CollectionItemBadgeSource
import com.privoza.delta.view.badge.source.LiveBadgeFactory

class CollectionItemBadgeSourceDelegate(
    item: CollectionItem,
) : BadgeSourceDelegate {

    override val badgeSource: CollectionItemBadgeSource = CollectionItemBadgeSource(
        liveTypeFactory = LiveBadgeFactory(),
        item = item
    )
}
