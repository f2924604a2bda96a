/*
 * Loads shows through the network manager and caches the latest list, so later readers can get it
 * without asking the network again.
 */
package com.privoza.delta.datamanager

import com.privoza.delta.network.model.shared.item.AbstractItem

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

object OnboardingRepository {
    /**
     * A BehaviorSubject replays its latest list to each new subscriber and has no value until
     * getShows first delivers one.
     */
    val showListenerBehaviorSubject : BehaviorSubject<List<AbstractItem>> = BehaviorSubject.create()

    fun getShows() : Observable<List<AbstractItem>>{
        return DataManagerImpl.getNetworkManager()
                .flatMap { networkManager -> networkManager.getShows("") }
                .map { items ->
                    val shows = items.members
                    // The cache is updated only while a subscriber is running the returned chain,
                    // once per list that arrives.
                    showListenerBehaviorSubject.onNext(shows)
                    shows
                }
    }
}
