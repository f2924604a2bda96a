/*
 * Loads home and category screens through the network manager from DataManager, and keeps
 * in-memory caches that later lookups read: panels by refId with open times, events linked to
 * video items, refresh backoff delays and the current channel name. getHomeCategoryScreen fills
 * these caches as side effects of its chain, so getPanel and getEvent return data only after it
 * has succeeded. loadScreenPanels refreshes chosen panels, reschedules a panel whose refresh
 * returns an empty refId with a doubling delay, and merges refreshed panels into the previous list
 * by position. The home endpoint comes from a feature flag variable, which is also written into
 * the content API config while the flag is enabled.
 */
package home

import app.content2.DataManager
import app.content2.PanelCache
import app.content2.TimedPanel
import app.epg.items.Clock2
import app.ext.imageUrl
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.entity.FeatureVariableRequest
import com.privoza.delta.featureflag.entity.GetFeatureVariableRequest
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.network.NetworkManager
import com.privoza.delta.modeladaptation.home.model.CollectionItemsType
import com.privoza.delta.network.model.shared.AbstractScreen
import com.privoza.delta.network.model.shared.CategoryDetailsScreen
import com.privoza.delta.network.model.shared.Event
import com.privoza.delta.network.model.shared.ScreenPanel
import com.privoza.delta.network.model.shared.item.AbstractItem
import com.privoza.delta.network.model.shared.item.CategoryItem
import com.privoza.delta.network.model.shared.item.ScreenItem
import com.privoza.delta.network.model.shared.item.VideoItem
import com.jakewharton.rxrelay2.BehaviorRelay
import config.mapping.ConfigRepository
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles
import java.util.concurrent.TimeUnit
import metro.MetroCodeBroadcaster

/**
 * All cached state lives in this instance, so lookups must go to the same instance that loaded the
 * category screen.
 */
internal class HomeScreenRepository2(
    private val dcgConfigRepository: ConfigRepository,
    private val dataManager: DataManager,
    private val dateProvider: Clock2,
    private val featureFlagReader: FeatureFlagReader
) : HomeScreenRepository {
    /**
     * Receives every "dma" value found in a loaded screen's tracking location, through
     * storeDmaFromScreen.
     */
    private var dmaStore = MetroCodeBroadcaster()
    /**
     * Holds the latest channel name picked in getHomeCategoryScreen, so getCurrentChannel can
     * replay it to later subscribers.
     */
    private val channelRelay = BehaviorRelay.create<String>()

    // Maps refId to panel data.
    private var panelsByRefId: MutableMap<String, TimedPanel> = LinkedHashMap()

    // Maps refId to its current refresh backoff delay.
    private val panelRefreshDelays = LinkedHashMap<String, Long>()

    // Maps refId to Event.
    private val eventsByRefId = LinkedHashMap<String, Event>()

    /**
     * Fetches and stores the events linked to a given video.
     */
    private fun fetchEventsForVideo(item: VideoItem) {
        // A null houseIDLinked, or entries without a refId, give an empty list, and nothing is
        // fetched.
        val refIds = item.houseIDLinked?.mapNotNull { it.refId } ?: emptyList<String>()

        // Each fetch runs unawaited and ignores errors, so getEvent can return null until the
        // matching request has completed.
        refIds.forEach { refId ->
            dataManager.getEvent(refId)
                .doOnSuccess { event ->
                    eventsByRefId[refId] = event
                }
                .subscribe({ }, { })
        }
    }

    private fun getHomeScreenEndpoint(): String {
        val mainEndpointFeature = FeatureFlagKey.ENABLE_MAIN_ENDPOINT_OPTIMIZELY_EXPERIMENT
        val homeScreenRequest = FeatureVariableRequest(
            mainEndpointFeature,
            SCREEN_URL, "main"
        )
        // Reads the flag's "screen_url" variable as a String, passing "main" as the fallback.
        val homeScreen: String = featureFlagReader.getVariable(
            GetFeatureVariableRequest(
                homeScreenRequest.featureKey,
                homeScreenRequest.featureVariable,
                String::class,
                homeScreenRequest.fallback
            )
        )

        val isMainEndpointFeatureEnabled = featureFlagReader
            .isEnabled(mainEndpointFeature)

        // While the flag is enabled, the endpoint is added to the content API under the experiment
        // key only when that key is absent, so the first stored value stays; this runs without
        // being awaited and ignores errors, and the method returns homeScreen at once.
        if (isMainEndpointFeatureEnabled) {
            dcgConfigRepository.getConfigSingle()
                .map { config ->
                    val contentApi = config.apis[CONTENT_API_KEY]
                    if (contentApi != null) {
                        val endpoints = contentApi.endpoints
                        if (endpoints != null &&
                            endpoints.containsKey(OPTIMIZELY_HOME_ENDPOINT_KEY).not()
                        ) {
                            config.apis[CONTENT_API_KEY]?.putEndpoint(
                                OPTIMIZELY_HOME_ENDPOINT_KEY,
                                homeScreen
                            )
                        }
                    }
                }
                .subscribe({ }, { })
        }

        return homeScreen
    }

    /**
     * Any null step in trackingData, context or location ends the call silently; only a present
     * "dma" key is forwarded.
     */
    private fun storeDmaFromScreen(screen: AbstractScreen) {
        screen.trackingData
            ?.context
            ?.location
            ?.let { location ->
                if (location.containsKey("dma")) {
                    val dmaCode = location.getValue("dma")
                    dmaStore.onMetroCodeChanged(dmaCode)
                }
            }
    }

    /**
     * Loads the home screen and extracts screen items from its first panel.
     */
    override fun getHomeScreen(): Single<List<ScreenItem>> {
        // getHomeScreenEndpoint runs when getHomeScreen is called, not on subscription, because
        // its result is passed to Single.just; the result keeps only the ScreenItem entries of the
        // first panel, or is empty when there are no panels.
        return Singles.zip(getNetworkManager(), Single.just(getHomeScreenEndpoint()))
            .flatMap { (networkManager, endpoint) -> networkManager.getEndpoint(endpoint) }
            .map { screen ->
                (screen.panels.members.firstOrNull()?.items?.members ?: emptyList())
                    .filterIsInstance<ScreenItem>()
            }
    }

    /**
     * Returns the countdown timer duration in milliseconds.
     */
    override fun getCountdownTimeout(): Single<AppConfig> {
        // Example: countDownTimerInSeconds of 30 gives 30000 ms.
        return dcgConfigRepository.getConfigAsync().map { config ->
            AppConfig(TimeUnit.SECONDS.toMillis(config.countDownTimerInSeconds))
        }
    }

    override fun getAppLogo(): Single<String> {
        return dcgConfigRepository.getConfigAsync().map { config ->
            config.appLogo
        }
    }

    /**
     * Loads the screen at [url] and maps it into [HomeCategoryScreen].
     */
    override fun getHomeCategoryScreen(url: String): Single<HomeCategoryScreen> {
        // The chain fetches the screen, records its dma, may swap in a category detail screen,
        // maps it, then fills the event and panel caches, in that order.
        return getNetworkManager()
            .flatMap { networkManager ->
                networkManager.getScreen(url)
            }
            .doOnSuccess { screen ->
                storeDmaFromScreen(screen)
            }
            .flatMap { screen ->
                val panel = screen.panels.members.firstOrNull()

                // Prefers the "logo-tab-alt" image URL, then "logo", then an empty string; the
                // result becomes the current channel.
                val channelName = screen.images.getImage("logo-tab-alt")
                    .imageUrl()
                    ?: screen.images.getImage("logo")
                        .imageUrl()
                        .orEmpty()
                channelRelay.accept(channelName)

                // A panel with no collection type passes an empty string to getCollectionType.
                val collectionType =
                    CollectionItemsType.getCollectionType(panel?.collectionType ?: "")
                // Only a local affiliate category list collection yields a single item, its first
                // member; any other type keeps the screen.
                val singleItem: AbstractItem? = when (collectionType) {
                    CollectionItemsType.LOCAL_AFFILIATE_CATEGORY_LIST ->
                        panel?.items?.members?.firstOrNull()
                    else -> null
                }

                // A second network call loads the category detail from detailUrl (empty string
                // when null), and that screen replaces the original for the rest of the chain.
                if (singleItem is CategoryItem) {
                    getNetworkManager()
                        .flatMap { networkManager ->
                            networkManager.getCategoryDetail(singleItem.detailUrl.orEmpty())
                        }
                } else {
                    Single.just(screen)
                }
            }
            .map { screen ->
                val categoryScreen = screen as? CategoryDetailsScreen
                // customId and categoryType are set only when the final screen is a
                // CategoryDetailsScreen, otherwise null.
                HomeCategoryScreen(
                    trackingData = screen.trackingData,
                    panels = screen.panels.members,
                    customId = categoryScreen?.customId,
                    categoryType = categoryScreen?.categoryType
                )
            }
            .doOnSuccess {
                // Each video item in each panel starts its own event fetches.
                it.panels.forEach { panel ->
                    panel.items.members.forEach { item ->
                        if (item is VideoItem) {
                            fetchEventsForVideo(item)
                        }
                    }
                }
            }
            .doOnSuccess { details ->
                panelsByRefId = PanelCache
                    .fromPanels(
                        timeNow = dateProvider.timeMillis,
                        panels = details.panels
                    ) as MutableMap<String, TimedPanel>
                // The whole panel cache is rebuilt with the current time and all backoff delays
                // are reset, so a newly loaded screen starts a fresh refresh schedule.
                panelRefreshDelays.clear()
            }
    }

    override fun loadScreenPanels(
        refreshList: List<String>,
        previousScreenPanels: List<ScreenPanel>
    ): Single<List<ScreenPanel>> {
        // flatMap runs the refreshes concurrently, so results come in completion order rather than
        // refreshList order, and one failed refresh fails the whole Single.
        return Observable.fromIterable(refreshList)
            .flatMap { refreshUrl ->
                dataManager
                    .refreshScreen(refreshUrl)
                    .toObservable()
                    .doOnNext {
                        // The refresh URL doubles as the refId key, both for the delay maps and
                        // for finding the previous panel.
                        val refId = refreshUrl
                        // A panel without a refId gets its refresh rescheduled with a longer delay.
                        if (it.refId.isEmpty()) {
                            // Find the panel in our last screen to update in our panel delays.
                            val originalPanel =
                                previousScreenPanels.firstOrNull { it.refId == refreshUrl }
                            if (originalPanel != null) {
                                // Example: on the first empty result the delay is 5000 ms, the
                                // panel reopens at now plus 5000 and 10000 is stored; the next
                                // empty result uses 10000 and stores 20000.
                                val nextDelay =
                                    panelRefreshDelays[refreshUrl] ?: FALLBACK_REFRESH_DELAY_MS
                                panelsByRefId[refreshUrl] = TimedPanel(
                                    openTimeMillis = dateProvider.timeMillis + nextDelay,
                                    screenPanel = originalPanel
                                )
                                panelRefreshDelays[refId] = (nextDelay * DELAY_BACKOFF_MULTIPLIER)
                            }
                        }
                    }
            }
            .toList()
            .map { newScreenPanels ->
                mergePanels(
                    newScreenPanels = newScreenPanels,
                    previousScreenPanels = previousScreenPanels
                )
            }
    }

    /**
     * Returns what getHomeCategoryScreen or a later refresh last stored for this refId.
     */
    override fun getPanel(refId: String?): TimedPanel? = panelsByRefId[refId]

    override fun getEvent(refId: String): Event? = eventsByRefId[refId]

    override fun getCurrentChannel(): Single<String> {
        // Emits the latest channel name at once if one has been accepted; otherwise waits for the
        // next one, since the relay never completes.
        return channelRelay.first("")
    }

    /**
     * Fails unless DataManager's source emits exactly one network manager.
     */
    override fun getNetworkManager(): Single<NetworkManager> = dataManager
        .getNetworkManager()
        .singleOrError()

    /**
     * Stamps the panel with the current time from dateProvider.
     */
    fun createTimedPanel(screenPanel: ScreenPanel): TimedPanel =
        PanelCache.fromPanel(dateProvider.timeMillis, screenPanel)

    private fun mergePanels(
        newScreenPanels: List<ScreenPanel>,
        previousScreenPanels: List<ScreenPanel>
    ): MutableList<ScreenPanel> {
        // Merging starts from a copy of the previous list; with no previous panels, the new ones
        // are taken in arrival order.
        val mergedPanels = previousScreenPanels.toMutableList()
        if (mergedPanels.isEmpty()) {
            mergedPanels.addAll(newScreenPanels)
        } else {
            previousScreenPanels
                .forEachIndexed { i, originalPanel ->
                    for (panel in newScreenPanels) {
                        // Panels match by equals; a match replaces the panel at that position,
                        // caches it with a fresh time and clears its backoff, and new panels with
                        // no match are not added.
                        if (originalPanel == panel) {
                            mergedPanels[i] = panel
                            // Cache the refreshed panel by its refId.
                            panelsByRefId[panel.refId] = createTimedPanel(screenPanel = panel)
                            // Remove any waiting delays as we have our valid panel.
                            panelRefreshDelays.remove(panel.refId)
                            break
                        }
                    }
                }
        }
        return mergedPanels
    }

    companion object {
        private const val DELAY_BACKOFF_MULTIPLIER = 2
        private const val FALLBACK_REFRESH_DELAY_MS = 5000L
        private const val SCREEN_URL = "screen_url"
        private const val CONTENT_API_KEY = "content"
        private const val OPTIMIZELY_HOME_ENDPOINT_KEY = "optimizely_ab_home_experiment"
    }
}
