/*
 * Contract the overlay view model uses to ask for a show's reminder flag.
 */
package com.privoza.delta.epg.contentoverlay

import io.reactivex.Observable

interface ContentOverlayRepositoryInterface {
    fun getReminderState(showId: String): Observable<Boolean>
}
