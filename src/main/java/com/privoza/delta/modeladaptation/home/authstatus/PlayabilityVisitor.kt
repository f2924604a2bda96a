/*
 * Maps a playability state, callbacks, playback bundle and bookmark to a navigation-plan stream,
 * or null.
 */
package com.privoza.delta.modeladaptation.home.authstatus

import android.os.Bundle

import io.reactivex.Observable

interface PlayabilityVisitor {
    fun visitPlayability(
        playabilityState: PlayabilityState,
        itemsAdapterCallbacks: ItemsAdapterCallbacks,
        playbackBundle: Bundle,
        bookmark: Long
    ) : Observable<NavigationPlan>?
}
