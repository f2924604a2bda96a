/*
 * Supplies a fixed live badge for any collection item: each call returns a one-element Flowable
 * holding a new LiveBadge and ignores the item passed in.
 */
package com.privoza.delta.view.badge.source

import androidx.compose.runtime.internal.StabilityInferred
import com.privoza.delta.modeladaptation.home.model.CollectionItem
import com.privoza.delta.view.badge.Badge
import com.privoza.delta.view.badge.LiveBadge
import io.reactivex.Flowable

@StabilityInferred(parameters = 0)
class LiveBadgeFactory: CollectionItemBadgeFactory {
    override fun createBadgeStream(item: CollectionItem): Flowable<Badge> {
        return Flowable.just(LiveBadge())
    }
}
