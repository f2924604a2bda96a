/*
 * A singleton DataManager that passes every call straight to ContentScreenRepository, so that
 * repository supplies all results, caching and errors. The enabled flag is the repository's
 * authenticated state: setEnabledFlag writes it and isEnabled reads it back.
 */
package app.content2

import com.privoza.delta.network.model.shared.ScreenPanel
import com.privoza.delta.network.model.shared.item.VideoItem
import network.Network
import io.reactivex.Observable
import io.reactivex.Single

object DataManagerImpl : DataManager {

    override fun getD2CWelcomeScreen(): Single<PairPairs?> {
        return ContentScreenRepository.getD2CWelcomeScreen()
    }

    override fun getNetworkManager(): Observable<Network> {
        // cast makes the stream fail with ClassCastException if an emitted value is not a Network,
        // rather than passing it on.
        return ContentScreenRepository.getNetworkManager().cast(Network::class.java)
    }

    override fun getVideoItemByRefId(refId: String): Single<VideoItem?> {
        return ContentScreenRepository.getVideoItemByRefId(refId)
    }

    override fun setEnabledFlag(enabled: Boolean) {
        // This is the same flag that isEnabled reads through getAuthenticated.
        ContentScreenRepository.setAuthenticated(enabled)
    }

    override fun getExternalItemsEpg(source: String, externalId: String): Observable<VideoEndpointResponse> {
        return ContentScreenRepository.getExternalItemsEpg(source, externalId)
    }

    override fun getExternalItems(source: String, externalId: String): Observable<VideoEndpointResponse> {
        return ContentScreenRepository.getExternalItems(source, externalId)
    }

    override fun loadScreenPanel(collectionsUrl: String): Single<ScreenPanel?> {
        return ContentScreenRepository.loadScreenPanelFromUrl(collectionsUrl)
    }

    override fun loadEventFromUrl(url: String): Single<VideoItem?> {
        return ContentScreenRepository.loadEventFromUrl(url)
    }

    override fun isEnabled(): Boolean {
        return ContentScreenRepository.getAuthenticated()
    }
}
