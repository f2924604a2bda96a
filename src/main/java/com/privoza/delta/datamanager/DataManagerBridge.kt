/*
 * Exposes the DataManager contract as one Kotlin singleton that holds no state of its own and
 * hands every call straight to DataManagerImpl. Callers depend on the interface while the work
 * stays in DataManagerImpl. Any result, error or threading behaviour comes from DataManagerImpl
 * unchanged, except in getNetworkManager, which also type-checks each emission.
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

@Suppress("UNCHECKED_CAST")
object DataManagerBridge : DataManager {

    override fun getD2CWelcomeScreen(): Single<AbstractScreen?> =
            DataManagerImpl.getD2CWelcomeScreen()

    override fun getFindScreenPanel(refId:String) : Single<ScreenPanel?> =
        DataManagerImpl.getFindScreenPanel(refId)

    override fun loadScreenPanelFromUrl(collectionsUrl: String): Single<ScreenPanel?> =
            DataManagerImpl.loadScreenPanelFromUrl(collectionsUrl)

    override fun loadEventFromUrl(url: String): Single<Event?> =
            DataManagerImpl.loadEventFromUrl(url)

    /**
     * Observable.cast checks every emitted value at runtime, so a value that is not a
     * NetworkManager ends the stream with a ClassCastException.
     */
    override fun getNetworkManager(): Observable<NetworkManager> {
        return DataManagerImpl.getNetworkManager().cast(NetworkManager::class.java)
    }

    override fun getVideoItemByRefId(refId: String): Single<VideoItem> {
        return DataManagerImpl.getVideoItemByRefId(refId)
    }

    override fun listenForFindPanels(): Observable<List<ScreenPanel>> {
        return DataManagerImpl.listenForFindPanels()
    }

    override fun setFindScreenVisible(visible: Boolean) = DataManagerImpl.setFindScreenVisible(visible)

    override fun getExternalItems(source: String, externalId: String): Observable<Items?> {
        return DataManagerImpl.getExternalItems(source, externalId)
    }

    override fun pingScreenUrl(seriesDetailUri: String): Single<Int> {
        return DataManagerImpl.pingScreenUrl(seriesDetailUri)
    }

    /**
     * Maps the Kotlin property onto the isWarmed and setWarmed accessor pair, so reads and writes
     * always reflect the flag kept in DataManagerImpl.
     */
    override var warmed: Boolean
        get() = DataManagerImpl.isWarmed()
        set(value) {
            DataManagerImpl.setWarmed(value)
        }

    override fun init(context: Context) = DataManagerImpl.init(context)

    override fun requestFindScreenRefresh(force: Boolean) = DataManagerImpl.requestFindScreenRefresh(force)
}
