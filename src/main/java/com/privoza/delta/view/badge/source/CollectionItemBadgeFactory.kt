/*
 * Declares how to build a badge stream for a collection item; CollectionItemBadgeSource calls it
 * for live items.
 */
package com.privoza.delta.view.badge.source

import com.privoza.delta.modeladaptation.home.model.CollectionItem
import com.privoza.delta.view.badge.Badge
import io.reactivex.Flowable

interface CollectionItemBadgeFactory {

    fun createBadgeStream(item: CollectionItem): Flowable<Badge>
}
