/*
 * Declares a provider of badges as an RxJava Flowable, with a fallback that emits one
 * DefaultBadge.
 */
package com.privoza.delta.view.badge.source

import com.privoza.delta.view.badge.Badge
import com.privoza.delta.view.badge.DefaultBadge
import io.reactivex.Flowable

interface BadgeSource {
    val badgeStream: Flowable<Badge>

    companion object {
        val DEFAULT: BadgeSource = object : BadgeSource {
            // Because this is a getter, each read builds a new single-item Flowable.
            override val badgeStream: Flowable<Badge>
                get() = Flowable.just(DefaultBadge())
        }
    }
}
