/*
 * Contract for triggering paged schedule refreshes and observing the resulting EpgScreen stream.
 */
package com.privoza.delta.epg.feedprovider

import com.privoza.delta.modeladaptation.epg.model.EpgScreen

import io.reactivex.Observable

interface IEpgFeedProvider {
    fun requestRefreshEpg(force: Boolean, page: Int)
    fun getEpgFeed(): Observable<EpgScreen>
}
