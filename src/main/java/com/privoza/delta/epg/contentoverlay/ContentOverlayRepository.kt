/*
 * Answers whether a show has a reminder enabled by turning the injected Single of ProfileManager
 * into an Observable and mapping it to hasReminderEnabled for the given show id.
 */
package com.privoza.delta.epg.contentoverlay

import com.privoza.delta.network.ProfileManager

import io.reactivex.Observable
import io.reactivex.Single

import javax.inject.Inject

class ContentOverlayRepository @Inject constructor(
    private val profileManager: Single<ProfileManager>
) : ContentOverlayRepositoryInterface {
    override fun getReminderState(showId: String): Observable<Boolean> =
        profileManager.toObservable()
            .map {
                it.hasReminderEnabled(showId)
            }
}
