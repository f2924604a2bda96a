/*
 * Loads home and category screens over the network and keeps in-memory maps of timed panels,
 * events and retry delays that later panel refreshes and lookups read. Network calls go through
 * the NetworkManager Single from DataManager. getHomeCategoryScreen replaces the panel cache,
 * prefetches events for video items, publishes the channel logo and clears retry delays.
 * loadScreenPanelFromUrl then refreshes chosen panels by URL, merging the fresh ones into the
 * previous list and pushing back the cache time of failed ones. The maps are plain LinkedHashMaps,
 * so callers share one mutable state per repository instance.
 */
package com.privoza.delta.datamanager.repository.home

import android.annotation.SuppressLint
import com.privoza.delta.analytics.reporter.usermetadata.UserMetaDataMetricsFacade
import com.privoza.delta.common.DateProvider
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.privoza.delta.datamanager.DataManager
import com.privoza.delta.datamanager.PanelCache
import com.privoza.delta.datamanager.TimedPanel
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.entity.FeatureVariableRequest
import com.privoza.delta.featureflag.entity.GetFeatureVariableRequest
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.featureflag.reader.currentStringFeatureFlag
import com.privoza.delta.modeladaptation.home.model.CollectionItemsType
import com.privoza.delta.network.NetworkManager
import com.privoza.delta.network.model.shared.AbstractScreen
import com.privoza.delta.network.model.shared.CategoryDetailsScreen
import com.privoza.delta.network.model.shared.Event
import com.privoza.delta.network.model.shared.ScreenPanel
import com.privoza.delta.network.model.shared.item.CategoryItem
import com.privoza.delta.network.model.shared.item.ScreenItem
import com.privoza.delta.network.model.shared.item.VideoItem
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@Suppress("TooManyFunctions")
class NetworkHomeScreenRepository @Inject constructor(
    private val dcgConfigRepository: DcgConfigRepository,
    private val dataManager: DataManager,
    private val dateProvider: DateProvider,
    private val featureFlagReader: FeatureFlagReader
) : HomeScreenRepository {

    companion object {
        /**
         * Key under which the experiment screen URL is added to the "content" API endpoints.
         */
        private const val OPTIMIZELY_AB_EXPERIMENT_HOME_ENDPOINT_KEY = "optimizely_ab_home_experiment"
    }

    /**
     * Receives the "dma" metro code found by trackDma.
     */
    private var userMetadataMetricsFacade: UserMetaDataMetricsFacade = UserMetaDataMetricsFacade()
    /**
     * Timed panels keyed by refId; replaced whole on each category screen load and updated entry
     * by entry during panel refreshes.
     */
    private var cachedScreenPanels: MutableMap<String, TimedPanel> = LinkedHashMap()
    /**
     * Events keyed by the refIds linked from video items, filled as the event loads finish.
     */
    private val eventsCache: MutableMap<String, Event> = LinkedHashMap()
    /**
     * Per-URL backoff for failed panel refreshes; a missing entry means 5000 ms, and each failure
     * doubles the stored value.
     */
    private val errorRetryDelays: MutableMap<String, Long> = LinkedHashMap()
    private val channelRelay: PublishRelay<String> = PublishRelay.create()

    @SuppressLint("CheckResult")
    private fun getHomeScreenEndpoint(): String {
        val featureFlagKey = FeatureFlagKey.ENABLE_MAIN_ENDPOINT_OPTIMIZELY_EXPERIMENT

        return FeatureVariableRequest(
            featureKey = featureFlagKey,
            featureVariable = "screen_url",
            fallback = "main"
        )
            .let {
                GetFeatureVariableRequest(
                    featureKey = it.featureKey,
                    featureVariable = it.featureVariable,
                    type = String::class,
                    fallback = it.fallback
                )
            }
            .let { featureFlagReader.getVariable(it) as String }
            .let { endpointValue ->
                val enableFeatureFlag = featureFlagReader.isFeatureEnabled(featureFlagKey)
                // The config update runs on its own subscription that this method does not wait
                // for, and its errors are dropped.
                if (enableFeatureFlag) {
                    // Registers the experiment endpoint in the content API config when it is missing
                    dcgConfigRepository.config
                        .map { dcgConfig ->
                            dcgConfig.apis["content"]
                                ?.let { api -> api.endpoints?.let { endpoints -> OPTIMIZELY_AB_EXPERIMENT_HOME_ENDPOINT_KEY !in endpoints } ?: false }
                                ?.let { doesNotContainOptimizelyABHomeEndpoint ->
                                    if (doesNotContainOptimizelyABHomeEndpoint) {
                                        dcgConfig.apis["content"]?.putEndpoint(
                                            OPTIMIZELY_AB_EXPERIMENT_HOME_ENDPOINT_KEY,
                                            endpointValue
                                        )
                                    }
                                }
                        }
                        .subscribe({ }, { })
                }
                endpointValue
            }
    }

    /**
     * Keeps only the ScreenItems of the first panel; a screen with no panels gives an empty list.
     */
    override val navHeaders: Single<List<ScreenItem>> get() {
        // The endpoint is worked out when navHeaders is read, not when the Single is
        // subscribed, so feature flag changes after the call are not seen.
        return Singles.zip(networkManager, Single.just(getHomeScreenEndpoint()))
            .flatMap { (networkManager, endpoint) ->
                networkManager.getHomeScreen(endpoint)
            }
            .map { homeScreen ->
                homeScreen.panels.members.firstOrNull()
                    ?.items
                    ?.members
                    ?: emptyList()
            }.map { items -> items.filterIsInstance<ScreenItem>() }
    }

    /**
     * Same extraction as navHeaders, but for a caller-given URL and without reading the feature
     * flag.
     */
    override fun getNavHeadersByUrl(url: String): Single<List<ScreenItem>> {
        return networkManager
            .flatMap { networkManager ->
                networkManager.getScreen(url)
            }
            .map { homeScreen ->
                homeScreen.panels.members.firstOrNull()
                    ?.items
                    ?.members
                    ?: emptyList()
            }.map { items -> items.filterIsInstance<ScreenItem>() }
    }

    /**
     * Loads the screen, tracks the DMA and publishes the logo, possibly swaps in a category
     * details screen, then caches events and timed panels from the result.
     */
    override fun getHomeCategoryScreen(url: String): Single<HomeCategoryScreen> {
        return networkManager
            .flatMap { networkManager -> networkManager.getScreen(url) }
            .doOnSuccess { homeScreen -> trackDma(homeScreen) }
            .flatMap<AbstractScreen> { homeScreen ->
                val panel = homeScreen.panels.members.firstOrNull()
                val logoUrl = homeScreen.images.getImage("logo").orEmpty()
                // The logo is published on every load, even when empty. PublishRelay does not
                // replay, so only channelLogo readers already waiting receive it.
                channelRelay.accept(logoUrl)
                // A second fetch happens only for a LOCAL_AFFILIATE_CATEGORY_LIST panel whose
                // first item is a CategoryItem; any other collection type, or a first item of
                // another type, keeps the screen just loaded.
                val categoryItem = when (CollectionItemsType.getCollectionType(panel?.collectionType.orEmpty())) {
                    CollectionItemsType.LOCAL_AFFILIATE_CATEGORY_LIST -> panel?.items?.members?.firstOrNull() as? CategoryItem
                    else -> null
                }
                if (categoryItem != null) {
                    // Takes a fresh NetworkManager; a null detailUrl requests an empty string.
                    networkManager.flatMap { networkManager ->
                        networkManager.getCategoryDetailsScreen(categoryItem.detailUrl.orEmpty())
                    }
                } else {
                    // Wrapped in a Single so both branches share the AbstractScreen type of
                    // flatMap.
                    Single.just(homeScreen)
                }
            }
            .map { homeScreen ->
                HomeCategoryScreen(
                    trackingData = homeScreen.trackingData,
                    panels = homeScreen.panels.members,
                    localStationCallSign = (homeScreen as? CategoryDetailsScreen)?.customId,
                    categoryType = (homeScreen as? CategoryDetailsScreen)?.categoryType
                )
            }
            .doOnSuccess { homeCategoryScreen ->
                homeCategoryScreen.panels.forEach { panel ->
                    panel.items.members.forEach { item ->
                        if (item is VideoItem) {
                            // Event loads run unawaited, so getCachedEvent may return null until
                            // they finish.
                            cacheEventsForVideoItem(item)
                        }
                    }
                }
            }
            .doOnSuccess { homeCategoryScreen ->
                cachedScreenPanels = PanelCache.getTimedPanels(dateProvider.currentTimeMillis, homeCategoryScreen.panels) as MutableMap<String, TimedPanel>
                // After a full reload the next failed refresh starts again at 5000 ms.
                errorRetryDelays.clear()
            }
    }

    /**
     * Reports the metro code only when the tracking location map holds a "dma" key; any null step
     * skips it.
     */
    private fun trackDma(homeScreen: AbstractScreen) {
        homeScreen.trackingData
            ?.context
            ?.location
            ?.let {
                if (it.containsKey("dma")) {
                    userMetadataMetricsFacade.onMetroCodeReceived(it.getValue("dma"))
                }
            }
    }

    /**
     * Waits until the config is ready before giving its app logo.
     */
    override val appLogo: Single<String> get() = dcgConfigRepository.configWhenReady.map { dcgConfig -> dcgConfig.appLogo }

    /**
     * PublishRelay never completes, so this waits for the next logo published after subscribing;
     * the "" default is never reached that way.
     */
    override val channelLogo: Single<String> get() = channelRelay.first("")

    override val interactiveMvpdLogoDestination: String get() =
        featureFlagReader.currentStringFeatureFlag(FeatureFlagKey.CLICKABLE_MVPD_LOGO_DESTINATION)

    override val requiredSsoProvider: String get() =
        featureFlagReader.currentStringFeatureFlag(FeatureFlagKey.ACTIVE_CLICKABLE_MVPD_LOGO_ID)

    /**
     * singleOrError fails if the source emits no manager or more than one.
     */
    override val networkManager: Single<NetworkManager> get() = dataManager.getNetworkManager().singleOrError()

    /**
     * Converts the countdown from seconds to milliseconds, e.g. 30 becomes 30000.
     */
    override val homeScreenConfig: Single<HomeScreenConfig> get() = dcgConfigRepository.configWhenReady
        .map { dcgConfig ->
            HomeScreenConfig(
                TimeUnit.SECONDS.toMillis(dcgConfig.countDownTimerInSeconds.toLong())
            )
        }

    @Suppress("NestedBlockDepth")
    override fun loadScreenPanelFromUrl(
        refreshList: List<String>,
        previousScreenPanels: List<ScreenPanel>
    ): Single<List<ScreenPanel>> {
        // Loads each URL's panel; flatMap may finish them out of order, which the merge tolerates
        // because it matches by equality, not by position.
        return Observable.fromIterable(refreshList)
            .flatMap { refreshUrl ->
                dataManager.loadScreenPanelFromUrl(refreshUrl)
                    .toObservable()
                    .doOnNext { screenPanel ->
                        if (screenPanel?.refId.isNullOrEmpty()) {
                            // An empty refId marks a failed load; the previous panel with that
                            // refId is cached again for a retry delay.
                            val panelToCache = previousScreenPanels.find { it.refId == refreshUrl }
                            panelToCache?.let {
                                // Since this refId was previously cached, increase its error retry delay
                                val retryDelay = errorRetryDelays[refreshUrl] ?: 5000L
                                // Backoff example: first failure caches until now + 5000 and
                                // stores 10000; the second caches until now + 10000 and stores
                                // 20000.
                                cachedScreenPanels[refreshUrl] = TimedPanel(dateProvider.currentTimeMillis + retryDelay, panelToCache)
                                errorRetryDelays[refreshUrl] = retryDelay * 2
                            }
                        }
                    }
            }
            .toList()
            .map { screenPanels -> updateScreenPanels(screenPanels.filterNotNull(), previousScreenPanels) }
    }

    /**
     * Starts one event load per non-null linked refId; null events are skipped, errors are
     * dropped, and the returned disposables are discarded.
     */
    private fun cacheEventsForVideoItem(videoItem: VideoItem) {
        videoItem.houseIDLinked
            ?.mapNotNull { it.refId }
            ?.map { refId ->
                dataManager.loadEventFromUrl(refId)
                    .doOnSuccess { eventLoaded ->
                        eventLoaded?.let { eventsCache[refId] = it }
                    }
                    .subscribe({ }, { })
            }
    }

    /**
     * Keeps the order and size of the previous list, swapping in each recent panel equal to a
     * previous one; recent panels with no match are dropped.
     */
    private fun updateScreenPanels(
        recentScreenPanels: List<ScreenPanel>,
        previousScreenPanels: List<ScreenPanel>
    ): List<ScreenPanel> {
        val newScreenPanels = ArrayList<ScreenPanel>(previousScreenPanels)
        if (newScreenPanels.isEmpty()) {
            // With no previous panels, the recent ones are used as loaded, and the cache and
            // delays are left unchanged.
            newScreenPanels.addAll(recentScreenPanels)
        } else {
            newScreenPanels.forEachIndexed { index, screenPanel ->
                for (newScreenPanel in recentScreenPanels) {
                    if (screenPanel == newScreenPanel) {
                        newScreenPanels[index] = newScreenPanel
                        // A successful refresh restarts the panel's cache time and resets its
                        // backoff.
                        cachedScreenPanels[newScreenPanel.refId] = getTimedPanel(newScreenPanel)
                        errorRetryDelays.remove(newScreenPanel.refId)
                        break
                    }
                }
            }
        }
        return newScreenPanels
    }

    /**
     * Stamps the panel with the current time through PanelCache.
     */
    override fun getTimedPanel(screenPanel: ScreenPanel): TimedPanel = PanelCache.getTimedPanel(dateProvider.currentTimeMillis, screenPanel)

    /**
     * A null refId finds no entry and returns null.
     */
    override fun getCachedScreenPanel(refId: String?): TimedPanel? = cachedScreenPanels[refId]

    override fun getCachedEvent(refId: String): Event? = eventsCache[refId]

}
