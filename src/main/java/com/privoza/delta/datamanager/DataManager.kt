/*
 * Declares the data-access contract used by the rest of the app for welcome and find screens,
 * screen panels, events, video items and external items. Results come back as RxJava Single for
 * one-shot loads and Observable for streams that can emit over time.
 */
package com.privoza.delta.datamanager

import android.content.Context

import com.privoza.delta.network.NetworkManager
import com.privoza.delta.network.model.shared.AbstractScreen
import com.privoza.delta.network.model.shared.Event
import com.privoza.delta.network.model.shared.Items
import com.privoza.delta.network.model.shared.ScreenPanel
import com.privoza.delta.network.model.shared.item.VideoItem

import io.reactivex.Observable
import io.reactivex.Single

interface DataManager {
    // D2C
    fun getD2CWelcomeScreen(): Single<AbstractScreen?>
    fun getFindScreenPanel(refId: String): Single<ScreenPanel?>
    fun loadScreenPanelFromUrl(collectionsUrl: String): Single<ScreenPanel?>
    fun loadEventFromUrl(url: String): Single<Event?>

    fun getNetworkManager(): Observable<NetworkManager>
    fun requestFindScreenRefresh(force: Boolean)
    fun init(context: Context)

    var warmed: Boolean
    fun getVideoItemByRefId(refId: String): Single<VideoItem>
    /**
     * Emits whole lists of panels, so each emission stands on its own and does not add to the one
     * before it.
     */
    fun listenForFindPanels(): Observable<List<ScreenPanel>>
    fun setFindScreenVisible(visible: Boolean)
    fun getExternalItems(source: String, externalId: String): Observable<Items?>
    fun pingScreenUrl(seriesDetailUri: String): Single<Int>
}
