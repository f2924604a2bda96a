/*
 * Serves home-screen data from two screen data sources: a paged flow of home collections, screen
 * panel lists, collection lists and a check of whether the cached main screen still covers the
 * remote one. For paging, collectionsFlow builds a per-request fetcher and hands it to
 * CollectionPagingSource through a Pager. Requests whose refId is in the mapper's refIds are
 * adapted with their panel meta; the rest get their video items' events fetched first. When the
 * first panel already carries its full screen panel, panels are read from the mapper instead of
 * fetched. Every dependency is obtained through get() at the point of use.
 */
package app.home.collection

import androidx.paging.Pager
import androidx.paging.PagingData
import app.collection.toCollectionItem
import app.data.ChannelItemMapper
import app.data.CollectionRequest
import app.data.DurationConstants
import app.data.ScreenLoadRequest
import app.data.ValidationRequest
import app.di5.Supplier
import app.ext.toLogoUrl
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import app.home.source.HomeCollectionSource
import timber.log.Timber
import app.paging.LazyLoadPagingConfig
import app.zalvozo.PerformanceTrackers
import app.playability.containsIgnoreCase
import app.result.CollectionResult
import app.result.CollectionSource
import com.privoza.delta.entity.Data as Result
import app.result.ScreenResult
import app.result.ValidationResult
import app.screen.nav.ScreenRequest
import app.screen.remote.CollectionPagingSource
import app.screen.remote.ScreenRemoteDataSource
import com.privoza.delta.modeladaptation.home.model.HomeScreenCollection
import com.privoza.delta.network.model.shared.AbstractScreen
import com.privoza.delta.network.model.shared.PNRScreenPanel
import com.privoza.delta.network.model.shared.ScreenPanel
import com.privoza.delta.network.model.shared.TrackingData
import com.privoza.delta.network.model.shared.item.VideoItem
import domain.screenpanel.DomainBareScreenPanel
import domain.screenpanel.DomainBareScreenPanelMeta
import home.collection.HomeCollectionLoader
import kotlinx.coroutines.flow.Flow
import kotlin.random.Random

/**
 * Reads marked cached, and every single panel or event fetch, go through screenDataSource;
 * remoteScreenDataSource is only used for reads marked remote.
 */
class HomeCollectionRepository(
    private val legacyCollectionItemsAdapter: Supplier<HomeCollectionLoader>,
    private val screenDataSource: Supplier<ScreenRemoteDataSource>,
    private val remoteScreenDataSource: Supplier<ScreenRemoteDataSource>,
    private val lazyLoadPagingConfig: Supplier<LazyLoadPagingConfig>,
    private val featureFlagReader: Supplier<FeatureFlagReader>
) : HomeCollectionSource {

    /**
     * The choice between serving panels from the mapper and fetching them is made once per flow
     * from the first panel only, so a mix of filled and empty panels follows whatever the first
     * one has.
     */
    override fun collectionsFlow(request: ChannelItemMapper): Flow<PagingData<Any>> {
        val sourcePageSize: Int
        val pageFetcher: suspend (ScreenRequest) -> HomeScreenCollection?

        if (request.hasRequestedItems()) {
            // Page size equals the number of supplied panels, for example 5 panels give a page
            // size of 5.
            sourcePageSize = request.panels.size

            // If two panels share an id, associateBy keeps the later one.
            val itemsMap = request.panels.associateBy { it.id }

            // Panels already carry their content, so they are served from the request instead of fetched
            pageFetcher = { req ->
                if (request.refIds.containsIgnoreCase(req.refId)) {
                    // The lookup uses req.id, and a missing id or a panel that is not a
                    // PNRScreenPanel yields null, which makes fetchCollectionItem return null.
                    fetchCollectionItem(req, request.trackingData as? TrackingData, req.meta) { id ->
                        itemsMap[id]?.entireScreenPanel as? PNRScreenPanel
                    }
                } else {
                    fetchAndBuild(req, request.trackingData as? TrackingData) { id ->
                        itemsMap[id]?.entireScreenPanel as? ScreenPanel
                    }
                }
            }
        } else {
            // Without supplied panels the page size comes from the lazy-load configuration rather
            // than the panel count.
            sourcePageSize = lazyLoadPagingConfig.get().pageSize

            pageFetcher = { req ->
                if (request.refIds.containsIgnoreCase(req.refId)) {
                    fetchCollectionItem(req, request.trackingData as? TrackingData, req.meta)
                } else {
                    fetchAndBuild(req, request.trackingData as? TrackingData)
                }
            }
        }

        // Pager calls this factory for each new paging generation, and every generation reuses the
        // same panels, page size and fetcher.
        return Pager(
            lazyLoadPagingConfig.get().pagingConfig
        ) { CollectionPagingSource(request.panels, sourcePageSize, pageFetcher) }.flow
    }

    override suspend fun getScreenPanel(request: ScreenLoadRequest): Result<ScreenResult> {
        return loadScreen(
            id = request.screenId,
            duration = request.source,
            shouldInvalidate = request.forceRefresh
        )
    }

    override suspend fun loadCollectionItems(request: CollectionRequest): Result<CollectionResult> {
        // Both branches return the same type and are timed under different tracker labels, so
        // timings show which source served the load.
        val screen = when (request.source) {
            CollectionSource.CACHED ->
                PerformanceTrackers.mainScreenApiTracker.measureSuspend("CacheDataSourceGet") {
                    screenDataSource.get().loadCollections()
                }
            CollectionSource.REMOTE ->
                PerformanceTrackers.mainScreenApiTracker.measureSuspend("remoteScreenDataSource") {
                    remoteScreenDataSource.get().loadCollections()
                }
        }
        val collections = screen.map { item -> item.toCollectionItem() }
        return Result.Success(CollectionResult(collections))
    }

    override suspend fun validateMainScreen(request: ValidationRequest): Result<ValidationResult> {
        // Both sources are loaded before the flag is checked, so the forced-invalid path still
        // performs both loads.
        val cache = screenDataSource.get().loadCollections()
        val remote = remoteScreenDataSource.get().loadCollections()

        // With this flag on, the cache is always reported invalid whatever the two loads return.
        if (featureFlagReader.get().isFeatureEnabled(FeatureFlagKey.ALWAYS_RETURN_INVALID_HOME_CACHE)) {
            return Result.Success(ValidationResult(false))
        }

        // The cache counts as valid when it holds every remote entry by equality: an empty remote
        // list gives true, and extra cached entries do not make it invalid.
        val valid = cache.containsAll(remote)
        Timber.v("::validateMainScreen isValid = $valid")
        return Result.Success(ValidationResult(valid))
    }

    /**
     * The default fetcher asks screenDataSource for the PNR panel by the request id, and the panel
     * meta is passed to the adapter as mapperData.
     */
    private suspend fun fetchCollectionItem(
        request: ScreenRequest,
        trackingData: TrackingData? = null,
        ff: DomainBareScreenPanelMeta,
        panelFetcher: suspend (String) -> PNRScreenPanel? = { ref -> screenDataSource.get().fetchPnrScreenPanel(ref) }
    ): HomeScreenCollection? {
        val panel = panelFetcher(request.id) ?: return null
        return legacyCollectionItemsAdapter.get().getOrLoadAdapter().adapt(
            panel,
            mapperData = ff,
            trackingData = trackingData ?: TrackingData(),
            header = request.header,
            footer = request.footer
        )
    }

    private suspend fun fetchAndBuild(
        request: ScreenRequest,
        trackingData: TrackingData? = null,
        panelFetcher: suspend (String) -> ScreenPanel? = { ref -> screenDataSource.get().fetchScreenPanel(ref) }
    ): HomeScreenCollection? {
        val panel = panelFetcher(request.id) ?: return null
        // Only VideoItem members get events; other item types pass to the adapter unchanged.
        val items = panel.items.members.filterIsInstance<VideoItem>()
        for (videoItem in items) {
            // Events are fetched one at a time; for linked ids with refIds "a", "" and null, only
            // "a" is fetched, and a null fetch result is dropped.
            val events = videoItem.houseIDLinked
                .orEmpty()
                .mapNotNull {
                    it.refId?.takeIf(String::isNotEmpty)
                        ?.let { refId -> screenDataSource.get().fetchEvent(refId) }
                }

            // This mutates the panel's items before adaptation, so the adapter sees the attached
            // events.
            videoItem.setEventItem(events)
        }
        return legacyCollectionItemsAdapter.get().getOrLoadAdapter().adapt(
            panel,
            trackingData = trackingData ?: TrackingData(),
            header = request.header,
            footer = request.footer
        )
    }

    /**
     * forceRefresh from the load request reaches fetchScreen as shouldInvalidate, and the duration
     * picks the cache or remote source.
     */
    private suspend fun loadScreen(
        id: String,
        shouldInvalidate: Boolean,
        duration: DurationConstants
    ): Result<ScreenResult> {
        val screen = when (duration) {
            DurationConstants.Cache -> screenDataSource.get()
            DurationConstants.Remote -> remoteScreenDataSource.get()
        }.fetchScreen(id, false, shouldInvalidate)
        return screen.toScreenResult()
    }

    private fun AbstractScreen.toScreenResult(): Result<ScreenResult> {
        // When the screen's panel list is not populated, every DomainBareScreenPanel gets a null
        // panel, so no panel content is carried.
        val includeItems = panels.isPopulated
        val panels = panels.members.map { screenPanel ->
            val actualPanel: ScreenPanel? = if (includeItems) screenPanel else null

            DomainBareScreenPanel(
                screenPanel.refId,
                screenPanel.refType.orEmpty(),
                screenPanel.id ?: Random.nextInt().toString(),
                screenPanel.headline.orEmpty(),
                screenPanel.collectionType.orEmpty(),
                actualPanel,
                screenPanel.panelType.orEmpty(),
                DomainBareScreenPanelMeta(
                    collectionType = screenPanel.collectionType.orEmpty(),
                    displayType = screenPanel.displayTemplate.orEmpty(),
                    validFor = screenPanel.validFor,
                    isRecommended = screenPanel.recommended,
                    areBadgesDisabled = screenPanel.areBadgesDisabled,
                    headline = screenPanel.headline.orEmpty()
                )
            )
        }

        return Result.Success(
            ScreenResult(
                panels = panels,
                trackingData = trackingData,
                logoUrl = extractLogoUrl()
            )
        )
    }

    /**
     * Prefers the "logo-tab-alt" image, falls back to "logo", and returns an empty string if
     * neither yields a URL.
     */
    private fun AbstractScreen.extractLogoUrl(): String {
        val screenImages = images
        return screenImages
            .getImage("logo-tab-alt")
            .toLogoUrl()
            ?: screenImages
                .getImage("logo")
                .toLogoUrl().orEmpty()
    }

    /**
     * first() throws NoSuchElementException when the mapper has no panels, so callers must supply
     * at least one.
     */
    private fun ChannelItemMapper.hasRequestedItems(): Boolean =
        this.panels.first().entireScreenPanel != null
}
