/*
 * Turns home-screen collection data into view models, picking a view model type from each
 * collection's layout type and, for single tiles, from each item's content type. The two public
 * builders walk collections and dispatch through the same branches: showcase and carousel layouts
 * go through buildShowcaseItem or buildCarouselItem into buildCollectionItem, player banners go
 * through buildLiveNowItem, and every other layout becomes one HomeCollectionItem. All builders
 * share the constructor's dependencies and three lazily read layout values. For playable tiles,
 * one resume-progress object is built per item and handed both to its playback provider and to the
 * view model.
 */
package app.home.collection5

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import com.privoza.delta.analytics.reporter.home.banner.BannerMetricsFacade
import app.callback.CollectionItemBundleBuilder
import app.callback.LiveNowPlaybackSource
import app.callback.ResumeProgressDelegate
import app.callback.ResumeWatchPlaybackProvider
import app.callback.SeriesResumeProgress
import app.callback.VideoAutoPlayConfigSource
import app.callback.VideoPlaybackRequestProvider
import app.callback.withMemoryCache
import app.collection.HomeCollectionItem
import app.collection.IndexedCollectionItem
import countdown.CountdownViewModel
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import home.episode.EpisodeShowcaseItem
import home.episode.EpisodeShowcaseViewModel
import app.home.promo.BurntInCollectionTile
import app.home.promo.PromoCollectionViewModel
import app.home.promo.PromoHeadlineAdapter
import app.home.series.SeriesItemViewModel
import app.home.series.ShowcaseSeriesModel
import app.home.upcoming.UpcomingProgramItemViewModel
import app.sylanor.ItemListState
import app.livenow.showcase.LiveNowItemViewModel
import app.livenow.showcase.LiveNowShowcaseViewModel
import app.resources15.DimenIds
import app.showcase.item.CollectionItemViewModel
import app.showcase2.MovieCollectionItemViewModel
import app.showcase2.MovieShowcaseViewModel
import app.toggle.DorraNex
import app.toggle.DorraNexManager
import app.collection.special.SpecialCollectionViewModel
import com.privoza.delta.common.StringProvider
import com.privoza.delta.commonuilib.extension.ScrollMetrics
import com.privoza.delta.commonuilib.formatter.DateFormatter
import com.privoza.delta.modeladaptation.events.EventItem
import com.privoza.delta.modeladaptation.home.model.BurntInCollectionItem
import com.privoza.delta.modeladaptation.home.model.CategoryCollectionItem
import com.privoza.delta.modeladaptation.home.model.ClipCollectionItem
import com.privoza.delta.modeladaptation.home.model.CollectionItem
import com.privoza.delta.modeladaptation.home.model.CollectionItemType
import com.privoza.delta.modeladaptation.home.model.CollectionItemsType
import com.privoza.delta.modeladaptation.home.model.CountdownCollectionItem
import com.privoza.delta.modeladaptation.home.model.EpisodeCollectionItem
import com.privoza.delta.modeladaptation.home.model.HomeScreenCollection
import com.privoza.delta.modeladaptation.home.model.LiveNowCollectionItem
import com.privoza.delta.modeladaptation.home.model.MovieCollectionItem
import com.privoza.delta.modeladaptation.home.model.PromoCollectionItem
import com.privoza.delta.modeladaptation.home.model.SeriesCollectionItem
import com.privoza.delta.modeladaptation.home.model.SpecialCollectionItem
import com.privoza.delta.modeladaptation.home.model.UpcomingProgramCollectionItem
import screenlayout.ScreenLayoutProvider
import com.privoza.delta.ui.cms.HomeRedesignABTestManager
import category.CategoryItemViewModel

/**
 * Holds no per-call state: aside from the lazy fields, every view model is built fresh from the
 * collection passed in, so the same factory can be reused across home-page reloads.
 */
class CollectionViewModelFactory(
    private val stringProvider: StringProvider,
    private val dateFormatter: DateFormatter,
    private val deviceDisplayProfile: ScreenLayoutProvider,
    private val featureFlagReader: FeatureFlagReader,
    private val dorraNexManager: DorraNexManager,
    private val bannerMetricsFacade: BannerMetricsFacade,
    private val resources: Resources,
    private val homeRedesignABTestManager: HomeRedesignABTestManager,
) {
    /**
     * Each lazy value is read only on first use; deviceProfile is touched only when a BurntIn tile
     * is built, and the two pixel sizes are read from resources once and then reused for every
     * later tile.
     */
    private val deviceProfile by lazy { deviceDisplayProfile.screenLayout }
    private val showcaseLogoWidth by lazy { resources.getDimensionPixelSize(DimenIds.showcase_logo_width) }
    private val categoryItemWidth by lazy { resources.getDimensionPixelSize(DimenIds.home_category_collection_item_width) }

    /**
     * Builds at most one view model for a single collection, using the same dispatch as
     * buildCollectionViewModels; it returns null for SHOWCASE_FALLBACK, for a showcase, carousel
     * or player banner with no items, and otherwise the one view model made.
     */
    fun buildCollectionViewModel(collectionItem: HomeScreenCollection, position: Map<String, ScrollMetrics>?): ViewModel? {
        // Every branch adds zero or one element, so firstOrNull on this list returns either the
        // single built view model or null.
        return ArrayList<ViewModel>().apply {
            when (collectionItem.collectionItemsType) {
                CollectionItemsType.SHOWCASE -> {
                    buildShowcaseItem(collectionItem)?.let(::add)
                }
                CollectionItemsType.SHOWCASE_CAROUSEL -> {
                    buildCarouselItem(collectionItem)?.let(::add)
                }
                // Fallback showcases add nothing, so they produce no view model here and no entry
                // in the list version.
                CollectionItemsType.SHOWCASE_FALLBACK -> Unit
                CollectionItemsType.PLAYER_BANNER -> {
                    // Only the first item of a player banner is shown; buildLiveNowItem casts it
                    // to LiveNowCollectionItem, so a banner whose first item is of another type
                    // throws ClassCastException.
                    collectionItem.items.firstOrNull()?.let {
                        buildLiveNowItem(it, collectionItem.title, collectionItem.areBadgesDisabled)
                    }?.also(::add)
                }
                else -> {
                    // Scroll metrics are looked up by the collection's refId; a null map or a
                    // missing key gives null. Here the collection index is always 1, because a
                    // single collection has no position in a list.
                    add(
                        HomeCollectionItem(
                            collection = collectionItem,
                            fixedWidth = categoryItemWidth,
                            stringProvider = stringProvider,
                            dateFormatter = dateFormatter,
                            scrollMetrics = position?.get(collectionItem.refId),
                            displayTemplate = collectionItem.displayTemplate,
                            collectionIndex = 1,
                            bannerMetricsFacade = bannerMetricsFacade,
                            dorraNexManager = dorraNexManager,
                            ffloxFlagReader = featureFlagReader,
                            areBadgesDisabled = collectionItem.areBadgesDisabled
                        )
                    )
                }
            }
        }.firstOrNull()
    }

    /**
     * Returns one view model per input collection, except that fallback showcases and showcases,
     * carousels or banners with no items are dropped, so the output can be shorter than the input.
     */
    fun buildCollectionViewModels(collectionItemList: List<HomeScreenCollection>, position: Map<String, ScrollMetrics>?): List<ViewModel> {
        return ArrayList<ViewModel>().apply {
            // The index passed on is one-based and counts every input collection, including ones
            // that produce nothing. For example, for [SHOWCASE, RAIL], the rail's
            // HomeCollectionItem gets collectionIndex 2 even if the showcase had no items.
            collectionItemList.forEachIndexed { index, collectionItem ->
                val collectionIndex = index + 1
                when (collectionItem.collectionItemsType) {
                    CollectionItemsType.SHOWCASE -> {
                        buildShowcaseItem(collectionItem)?.let(::add)
                    }
                    CollectionItemsType.SHOWCASE_CAROUSEL -> {
                        buildCarouselItem(collectionItem)?.let(::add)
                    }
                    CollectionItemsType.SHOWCASE_FALLBACK -> Unit
                    CollectionItemsType.PLAYER_BANNER -> {
                        collectionItem.items.firstOrNull()?.let {
                            buildLiveNowItem(it, collectionItem.title, collectionItem.areBadgesDisabled)
                        }?.also(::add)
                    }
                    else -> {
                        add(
                            HomeCollectionItem(
                                collection = collectionItem,
                                fixedWidth = categoryItemWidth,
                                stringProvider = stringProvider,
                                dateFormatter = dateFormatter,
                                scrollMetrics = position?.get(collectionItem.refId),
                                displayTemplate = collectionItem.displayTemplate,
                                collectionIndex = collectionIndex,
                                bannerMetricsFacade = bannerMetricsFacade,
                                dorraNexManager = dorraNexManager,
                                ffloxFlagReader = featureFlagReader,
                                areBadgesDisabled = collectionItem.areBadgesDisabled
                            )
                        )
                    }
                }
            }
        }
    }

    private fun buildShowcaseItem(collection: HomeScreenCollection): ViewModel? {
        // An empty collection yields null, so callers skip it; any items after the first are
        // ignored.
        val item = collection.items.firstOrNull() ?: return null
        return buildCollectionItem(item, collection.areBadgesDisabled)
    }

    private fun buildCarouselItem(collection: HomeScreenCollection): ViewModel? {
        // With 0 items there is nothing to show; with exactly 1 the carousel is built as a plain
        // showcase tile instead of a list; otherwise at most the first 5 items are kept. For
        // example, 8 items give an ItemListState holding 5 tile view models, keyed by the
        // collection's refId.
        return when (collection.items.size) {
            0 -> null
            1 -> buildShowcaseItem(collection)
            else -> ItemListState(
                id = collection.refId,
                areBadgesDisabled = collection.areBadgesDisabled,
                collectionItems = collection.items.take(5).map {
                    buildCollectionItem(it, collection.areBadgesDisabled)
                }
            )
        }
    }

    /**
     * Precondition: item must be a LiveNowCollectionItem, or the cast throws. The banner title
     * comes from the collection, and the same live playback source is built per call and given to
     * the view model.
     */
    private fun buildLiveNowItem(item: CollectionItem, title: String?, areBadgesDisabled: Boolean): LiveNowItemViewModel {
        item as LiveNowCollectionItem
        val liveStateObservable = LiveNowPlaybackSource(item)
        return LiveNowItemViewModel(
            item,
            categoryItemWidth,
            stringProvider,
            CollectionItemBundleBuilder(item),
            liveStateObservable,
            title,
            featureFlagReader,
            areBadgesDisabled
        )
    }

    /**
     * One bundle builder is made per item and shared by every view model in the branch chosen.
     * Types with no matching branch fall through to a plain IndexedCollectionItem, and BurntIn is
     * the only branch that uses the screen layout.
     */
    private fun buildCollectionItem(item: CollectionItem, areBadgesDisabled: Boolean): ViewModel {
        val bundleBuilder = CollectionItemBundleBuilder(item)

        // Each branch casts item to the concrete class matching its collectionItemType, so a
        // mismatch between type tag and class throws ClassCastException.
        return when (item.collectionItemType) {
            is CollectionItemType.Countdown -> {
                val countdownCollectionItem = item as CountdownCollectionItem
                // With the EVENT_COUNTDOWN_BANNER flag off, events are ignored entirely and event
                // stays null.
                val event: EventItem? = if (featureFlagReader.isFeatureEnabled(FeatureFlagKey.EVENT_COUNTDOWN_BANNER)) {
                    countdownCollectionItem.events.firstOrNull()
                } else {
                    null
                }
                // && binds tighter than ||, so this reads as (event exists and has a countdown) or
                // the toggle is on. Example: flag off gives event null, so hasCountdown is just
                // the toggle's state; flag on with a first event whose hasCountdown is true gives
                // true whatever the toggle says.
                val hasCountdown = event != null && event.hasCountdown || dorraNexManager.isEnabled(DorraNex.eventCountdownBannerToggle)
                CountdownViewModel(
                    item = countdownCollectionItem,
                    stringProvider = stringProvider,
                    bundleBuilder = bundleBuilder,
                    fixedWidth = categoryItemWidth,
                    showcaseLogoWidth = showcaseLogoWidth,
                    hasCountDown = hasCountdown,
                    homeRedesignABTestManager = homeRedesignABTestManager,
                    areBadgesDisabled = areBadgesDisabled
                )
            }
            is CollectionItemType.Upcoming -> UpcomingProgramItemViewModel(
                upcomingProgramCollectionItem = item as UpcomingProgramCollectionItem,
                widthSize = categoryItemWidth,
                showcaseLogoWidth = showcaseLogoWidth,
                stringProvider = stringProvider,
                dateFormatter = dateFormatter,
                bundleBuilder = bundleBuilder,
                homeRedesignABTestManager = homeRedesignABTestManager,
                areBadgesDisabled = areBadgesDisabled
            )
            is CollectionItemType.Series -> {
                val collectionItem = item as SeriesCollectionItem
                // The same SeriesResumeProgress instance goes to the playback provider and to
                // SeriesItemViewModel, so both read one progress object for this series.
                val progressDelegate = SeriesResumeProgress(collectionItem)
                val actionPlaybackRequestProvider = ResumeWatchPlaybackProvider(collectionItem, progressDelegate)
                val seriesModel = ShowcaseSeriesModel(collectionItem, stringProvider, bundleBuilder, actionPlaybackRequestProvider, areBadgesDisabled)
                SeriesItemViewModel(
                    seriesItemBase = collectionItem,
                    fixedWidth = categoryItemWidth,
                    showcaseLogoWidth = showcaseLogoWidth,
                    stringProvider = stringProvider,
                    showcaseSeriesModel = seriesModel,
                    seriesResumeProgress = progressDelegate,
                    bundleBuilder = bundleBuilder,
                    homeRedesignABTestManager = homeRedesignABTestManager,
                    areBadgesDisabled = areBadgesDisabled,
                )
            }
            is CollectionItemType.Episode -> {
                item as EpisodeCollectionItem
                // From here the Episode, Clip, Movie, Special and Promo branches follow one
                // pattern: a progress delegate feeds a playback request provider, and that
                // provider feeds the autoplay config, which is wrapped with withMemoryCache before
                // being handed to the view model.
                val progressDelegate = ResumeProgressDelegate(item)
                val playbackRequestProvider = VideoPlaybackRequestProvider(item, progressDelegate)
                val videoConfigSource = withMemoryCache(VideoAutoPlayConfigSource(item, playbackRequestProvider))
                val model = EpisodeShowcaseViewModel(item, stringProvider, playbackRequestProvider, areBadgesDisabled)
                EpisodeShowcaseItem(
                    showcaseItem = item,
                    fixedWidth = categoryItemWidth,
                    showcaseLogoWidth = showcaseLogoWidth,
                    stringProvider = stringProvider,
                    showcaseModel = model,
                    bundleBuilder = bundleBuilder,
                    resumeProgress = progressDelegate,
                    homeRedesignABTestManager = homeRedesignABTestManager,
                    videoConfigSource = videoConfigSource,
                    areBadgesDisabled = areBadgesDisabled
                )
            }
            is CollectionItemType.Live -> {
                item as LiveNowCollectionItem
                val liveStateObservable = LiveNowPlaybackSource(item)
                // For live items the live playback source stands in for the playback request
                // provider, and the same source object is passed to both the autoplay config and
                // the inner model.
                val videoConfigSource = withMemoryCache(VideoAutoPlayConfigSource(item, liveStateObservable))
                // Unlike the player-banner path in buildLiveNowItem, this inner model gets no
                // title and is wrapped by LiveNowShowcaseViewModel rather than returned on its
                // own.
                val model = LiveNowItemViewModel(item, categoryItemWidth, stringProvider, bundleBuilder, liveStateObservable, featureFlagReader = featureFlagReader, areBadgesDisabled = areBadgesDisabled)
                LiveNowShowcaseViewModel(
                    showcaseItem = item,
                    fixedWidth = categoryItemWidth,
                    showcaseLogoWidth = showcaseLogoWidth,
                    stringProvider = stringProvider,
                    bundleBuilder = bundleBuilder,
                    showcaseModel = model,
                    homeRedesignABTestManager = homeRedesignABTestManager,
                    videoConfigSource = videoConfigSource,
                    areBadgesDisabled = areBadgesDisabled
                )
            }
            is CollectionItemType.Clip -> {
                item as ClipCollectionItem
                val progressDelegate = ResumeProgressDelegate(item)
                val playbackRequestProvider = VideoPlaybackRequestProvider(item, progressDelegate)
                val videoConfigSource = withMemoryCache(VideoAutoPlayConfigSource(item, playbackRequestProvider))
                CollectionItemViewModel(
                    item = item,
                    fixedWidth = categoryItemWidth,
                    showcaseLogoWidth = showcaseLogoWidth,
                    stringProvider = stringProvider,
                    bundleBuilder = bundleBuilder,
                    playbackRequestProvider = playbackRequestProvider,
                    resumeProgress = progressDelegate,
                    videoConfigSource = videoConfigSource,
                    areBadgesDisabled = areBadgesDisabled
                )
            }
            is CollectionItemType.Movie -> {
                item as MovieCollectionItem
                val progressDelegate = ResumeProgressDelegate(item)
                val playbackRequestProvider = VideoPlaybackRequestProvider(item, progressDelegate)
                val videoConfigSource = withMemoryCache(VideoAutoPlayConfigSource(item, playbackRequestProvider))
                val movieShowcaseModel = MovieShowcaseViewModel(item, stringProvider, bundleBuilder, playbackRequestProvider, areBadgesDisabled)
                MovieCollectionItemViewModel(
                    movieItem = item,
                    fixedWidth = categoryItemWidth,
                    showcaseLogoWidth = showcaseLogoWidth,
                    stringProvider = stringProvider,
                    movieModel = movieShowcaseModel,
                    bundleBuilder = bundleBuilder,
                    resumeProgress = progressDelegate,
                    homeRedesignABTestManager = homeRedesignABTestManager,
                    videoConfigSource = videoConfigSource,
                    areBadgesDisabled = areBadgesDisabled,
                )
            }
            is CollectionItemType.Special -> {
                item as SpecialCollectionItem
                val progressDelegate = ResumeProgressDelegate(item)
                val playbackRequestProvider = VideoPlaybackRequestProvider(item, progressDelegate)
                val videoConfigSource = withMemoryCache(VideoAutoPlayConfigSource(item, playbackRequestProvider))
                SpecialCollectionViewModel(
                    item = item,
                    widthSize = categoryItemWidth,
                    showcaseLogoWidth = showcaseLogoWidth,
                    stringProvider = stringProvider,
                    playbackRequestProvider = playbackRequestProvider,
                    bundleBuilder = bundleBuilder,
                    resumeProgress = progressDelegate,
                    videoConfigSource = videoConfigSource,
                    homeRedesignABTestManager = homeRedesignABTestManager,
                    areBadgesDisabled = areBadgesDisabled
                )
            }
            is CollectionItemType.Promo -> {
                item as PromoCollectionItem
                val progressDelegate = ResumeProgressDelegate(item)
                val playbackRequestProvider = VideoPlaybackRequestProvider(item, progressDelegate)
                val videoConfigSource = withMemoryCache(VideoAutoPlayConfigSource(item, playbackRequestProvider))
                // Promo is the only branch that also builds a headline adapter from the item, in
                // addition to the shared playback pieces.
                val promoHeadlineAdapter = PromoHeadlineAdapter(item)
                PromoCollectionViewModel(
                    item = item,
                    fixedWidth = categoryItemWidth,
                    showcaseLogoWidth = showcaseLogoWidth,
                    stringProvider = stringProvider,
                    bundleBuilder = bundleBuilder,
                    playbackRequestProvider = playbackRequestProvider,
                    resumeProgress = progressDelegate,
                    homeRedesignABTestManager = homeRedesignABTestManager,
                    videoConfigSource = videoConfigSource,
                    promoHeadlineAdapter = promoHeadlineAdapter,
                    areBadgesDisabled = areBadgesDisabled
                )
            }
            is CollectionItemType.BurntIn -> BurntInCollectionTile(
                collectionItem = item as BurntInCollectionItem,
                bundleBuilder = bundleBuilder,
                fixedWidth = categoryItemWidth,
                screenLayout = deviceProfile,
                homeRedesignABTestManager = homeRedesignABTestManager,
                areBadgesDisabled = areBadgesDisabled
            )
            is CollectionItemType.Category -> CategoryItemViewModel(
                collectionItem = item as CategoryCollectionItem,
                fixedWidth = categoryItemWidth,
                showcaseLogoWidth = showcaseLogoWidth,
                stringProvider = stringProvider,
                bundleBuilder = bundleBuilder,
                homeRedesignABTestManager = homeRedesignABTestManager,
                areBadgesDisabled = areBadgesDisabled
            )
            else -> IndexedCollectionItem(item, categoryItemWidth, stringProvider, areBadgesDisabled)
        }
    }
}
