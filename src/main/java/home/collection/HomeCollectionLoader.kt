/*
 * Builds one CollectionItemsAdapter on first request and caches it for every later call. Building
 * it awaits the network manager and the home screen config, and reads the login state at that
 * moment.
 */
package home.collection

import com.privoza.delta.common.ContentRepository
import com.privoza.delta.modeladaptation.home.adapter.CollectionItemsAdapter
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityStateSelector
import app.events.items.EventItemAdapter
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.network.NetworkManager
import home.HomeScreenRepository
import io.reactivex.Single
import kotlinx.coroutines.rx2.await
import app.resources13.AuthManager

class HomeCollectionLoader(
    private val videoBookmarkManager: ContentRepository,
    private val authManager: AuthManager,
    private val homeScreenRepository: HomeScreenRepository,
    private val playabilityStateSelector: PlayabilityStateSelector,
    private val featureFlagReader: FeatureFlagReader,
    private val networkManager: Single<NetworkManager>
) {
    private var collectionItemsAdapter: CollectionItemsAdapter? = null
    /**
     * Read once when the loader is constructed, so a flag change after construction never reaches
     * the adapter.
     */
    private val mvpdSubscriptionEnabled = featureFlagReader.isFeatureEnabled(FeatureFlagKey.MVPD_SUBSCRIPTION)

    private suspend fun loadAdapter() =

        CollectionItemsAdapter(
            network = networkManager.await(),
            videoBookmarkManager = videoBookmarkManager,
            isUserLoggedIn = authManager.isAuthenticated(),
            appConfig = homeScreenRepository.loadConfig().await().value(),
            playabilityChecker = playabilityStateSelector,
            mvpdSubscriptionEnabled = mvpdSubscriptionEnabled,
            broadcastRepository = EventItemAdapter(homeScreenRepository),
            featureFlagReader = featureFlagReader
        )

    suspend fun getOrLoadAdapter(): CollectionItemsAdapter {
        if (collectionItemsAdapter == null) {
            // The adapter is built only here, so isUserLoggedIn and appConfig stay as they were at
            // the first call.
            collectionItemsAdapter = loadAdapter()
        }
        // Safe to assert non-null because the field was just assigned and nothing in this class
        // clears it.
        return collectionItemsAdapter!!
    }
}
