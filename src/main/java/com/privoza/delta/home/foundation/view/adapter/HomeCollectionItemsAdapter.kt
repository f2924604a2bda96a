/*
 * Turns the home screen's list of collections into one view model per collection, and drops
 * collections that produce nothing. adapt switches on each collection's layout type. Player
 * banners become a single live-now showcase, showcases and carousels go through getShowcaseItem,
 * fallback collections are skipped, and every other type becomes a CollectionItemsViewModel.
 * getShowcaseItem then switches on each item's own type, casts the item to the matching concrete
 * class, and wires up per-item helpers (resume progress, playback type, auto-play, analytics)
 * before building the showcase. The widths, formatters and display profile given to the
 * constructor are shared by every view model it builds.
 */
package com.privoza.delta.home.foundation.view.adapter

import androidx.lifecycle.ViewModel

import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.screenutils.DeviceDisplayProfile
import com.privoza.delta.commonuilib.extension.ScrollMetrics
import com.privoza.delta.commonuilib.formatter.DateFormatter
import com.privoza.delta.home.CollectionItemAnalyticBundleProvider
import com.privoza.delta.home.LiveNowCollectionItemPlaybackTypeWithDataProvider
import com.privoza.delta.home.SeriesCollectionItemPlaybackTypeWithDataProvider
import com.privoza.delta.home.SeriesCollectionItemResumeProgressDelegate
import com.privoza.delta.home.VideoCollectionItemAutoPlayDelegate
import com.privoza.delta.home.VideoCollectionItemPlaybackTypeWithDataProvider
import com.privoza.delta.home.VideoCollectionItemResumeProgressDelegate
import com.privoza.delta.home.withCache
import com.privoza.delta.home.foundation.viewmodel.CollectionItemsViewModel
import com.privoza.delta.home.foundation.viewmodel.UnknownShowcaseViewModel
import com.privoza.delta.home.showcase.foundation.BaseShowcaseViewModel
import com.privoza.delta.home.showcase.viewmodel.ShowcaseCarouselViewModel
import com.privoza.delta.home.showcase.viewmodel.clip.ClipShowcaseViewModel
import com.privoza.delta.home.showcase.viewmodel.episode.EpisodeShowcaseBridge
import com.privoza.delta.home.showcase.viewmodel.episode.EpisodeShowcaseViewModel
import com.privoza.delta.home.showcase.viewmodel.livenow.LiveNowShowcaseBridge
import com.privoza.delta.home.showcase.viewmodel.livenow.LiveNowShowcaseViewModel
import com.privoza.delta.home.showcase.viewmodel.movie.MovieShowcaseBridge
import com.privoza.delta.home.showcase.viewmodel.movie.MovieShowcaseViewModel
import com.privoza.delta.home.showcase.viewmodel.promo.AlternativeHeadlineKicker
import com.privoza.delta.home.showcase.viewmodel.promo.BurntInShowcaseViewModel
import com.privoza.delta.home.showcase.viewmodel.promo.PromoShowcaseViewModel
import com.privoza.delta.home.showcase.viewmodel.series.SeriesShowcaseBridge
import com.privoza.delta.home.showcase.viewmodel.series.SeriesShowcaseViewModel
import com.privoza.delta.home.showcase.viewmodel.special.SpecialShowcaseViewModel
import com.privoza.delta.home.showcase.viewmodel.upcomingprogram.UpcomingProgramShowcaseViewModel
import com.privoza.delta.modeladaptation.home.model.BurntInCollectionItem
import com.privoza.delta.modeladaptation.home.model.ClipCollectionItem
import com.privoza.delta.modeladaptation.home.model.CollectionItem
import com.privoza.delta.modeladaptation.home.model.CollectionItemType
import com.privoza.delta.modeladaptation.home.model.CollectionItems
import com.privoza.delta.modeladaptation.home.model.CollectionItemsType
import com.privoza.delta.modeladaptation.home.model.EpisodeCollectionItem
import com.privoza.delta.modeladaptation.home.model.LiveNowCollectionItem
import com.privoza.delta.modeladaptation.home.model.MovieCollectionItem
import com.privoza.delta.modeladaptation.home.model.PromoCollectionItem
import com.privoza.delta.modeladaptation.home.model.SeriesCollectionItem
import com.privoza.delta.modeladaptation.home.model.SpecialCollectionItem
import com.privoza.delta.modeladaptation.home.model.UnknownCollectionItem
import com.privoza.delta.modeladaptation.home.model.UpcomingProgramCollectionItem

/**
 * Holds only private read-only configuration. imageTargetWidthInPixels reaches most of the view
 * models built here. showcaseLogoWidth goes only to the upcoming, series, episode, live, clip and
 * promo showcases, and deviceDisplayProfile goes only to the burnt-in showcase.
 */
class HomeCollectionItemsAdapter(private val stringProvider: StringProvider,
                                 private val dateFormatter: DateFormatter,
                                 private val showcaseLogoWidth: Int,
                                 private val imageTargetWidthInPixels: Int,
                                 private val deviceDisplayProfile: DeviceDisplayProfile
) {

    /**
     * Output order follows itemList. A collection that yields null is left out, so the result can
     * be shorter than the input. collectionsScrollMetricsMap is keyed by collection refId and may
     * be null, in which case no collection gets saved scroll metrics.
     */
    fun adapt(itemList: List<CollectionItems>,
              collectionsScrollMetricsMap: Map<String, ScrollMetrics>?): List<ViewModel> {
        return itemList.mapNotNull { items ->
            val itemCount = items.items.size
            // Any collection type not listed below becomes a CollectionItemsViewModel, even when
            // its items are empty. Its scroll metrics are looked up by refId and are null when the
            // map is null or has no entry for that refId.
            when (items.collectionItemsType) {

                CollectionItemsType.PLAYER_BANNER -> {
                    // An empty banner collection gives null here and is dropped by mapNotNull. Any
                    // items after the first are ignored.
                    items.items.firstOrNull()?.run {
                        createPlayerBannerItem(this, items.title, itemCount)
                    }
                }

                CollectionItemsType.SHOWCASE -> {
                    consumeShowcaseItems(items, itemCount)
                }

                // A carousel with a single item ends up as a plain showcase rather than a
                // carousel; see consumeShowcaseCarouselItems.
                CollectionItemsType.SHOWCASE_CAROUSEL -> {
                    consumeShowcaseCarouselItems(items, itemCount)
                }

                // Fallback collections never produce a view model in this adapter; mapNotNull
                // removes them from the result.
                CollectionItemsType.SHOWCASE_FALLBACK -> null

                else -> CollectionItemsViewModel(
                        items = items,
                        imageTargetWidthInPixels = imageTargetWidthInPixels,
                        stringProvider = stringProvider,
                        dateFormatter = dateFormatter,
                        scrollMetrics = collectionsScrollMetricsMap?.get(items.refId),
                        displayTemplate = items.displayTemplate)
            }

        }
    }

    /**
     * Builds a single showcase from the first item only, and returns null for an empty collection.
     * The carousel path reuses this for its one-item case.
     */
    private fun consumeShowcaseItems(items: CollectionItems, itemCount: Int): ViewModel?  =
            items.items.firstOrNull()?.run {
                // one item is a 'normal showcase'
                getShowcaseItem(this, itemCount)
            }

    /**
     * The when below relies on each item's collectionItemType matching its concrete class. Every
     * branch casts with as, which throws ClassCastException on a mismatch. Any type without its
     * own branch falls to the else, and must then be an UnknownCollectionItem.
     */
    private fun getShowcaseItem(
            collectionItem: CollectionItem,
            itemCount: Int): ViewModel {
        // One analytics provider is built per item, from the item and the whole collection's
        // count. Within a branch, the same instance goes to both the internal view model and the
        // bridge.
        val collectionItemAnalyticBundleProvider = CollectionItemAnalyticBundleProvider(collectionItem, itemCount)
        return when (collectionItem.collectionItemType) {
            is CollectionItemType.Upcoming -> {
                UpcomingProgramShowcaseViewModel(
                        collectionItem = collectionItem as UpcomingProgramCollectionItem,
                        imageTargetWidthInPixels = imageTargetWidthInPixels,
                        showcaseLogoWidth = showcaseLogoWidth,
                        stringProvider = stringProvider,
                        dateFormatter = dateFormatter,
                        analyticBundleProvider = collectionItemAnalyticBundleProvider)
            }
            is CollectionItemType.Series -> {
                val seriesCollectionItem = collectionItem as SeriesCollectionItem
                // Series showcases are split in two: the internal SeriesShowcaseViewModel, and the
                // SeriesShowcaseBridge that wraps it and is what the list receives. The same
                // resume-progress delegate is handed to the playback provider and to the bridge,
                // so both work from one instance.
                val delegate = SeriesCollectionItemResumeProgressDelegate(seriesCollectionItem)
                val playbackTypeWithDataProvider = SeriesCollectionItemPlaybackTypeWithDataProvider(seriesCollectionItem, delegate)
                val showcaseInternal = SeriesShowcaseViewModel(
                        seriesCollectionItem,
                        stringProvider,
                        collectionItemAnalyticBundleProvider,
                        playbackTypeWithDataProvider)
                val showcaseBridge = SeriesShowcaseBridge(
                        collectionItem = seriesCollectionItem,
                        imageTargetWidthInPixels = imageTargetWidthInPixels,
                        showcaseLogoWidth = showcaseLogoWidth,
                        stringProvider = stringProvider,
                        internal = showcaseInternal,
                        delegate = delegate,
                        analyticBundleProvider = collectionItemAnalyticBundleProvider)
                // Only the bridge is returned; within this method, showcaseInternal is passed
                // nowhere else.
                showcaseBridge
            }
            is CollectionItemType.Episode -> {
                val episodeCollectionItem = collectionItem as EpisodeCollectionItem
                val delegate = VideoCollectionItemResumeProgressDelegate(episodeCollectionItem)
                val playbackTypeWithDataProvider = VideoCollectionItemPlaybackTypeWithDataProvider(episodeCollectionItem, delegate)
                // Unlike the series branch, episodes also get an auto-play delegate. It is built
                // on the same playback provider and wrapped with withCache before it is passed to
                // the bridge.
                val autoPlayDelegate = withCache(VideoCollectionItemAutoPlayDelegate(episodeCollectionItem, playbackTypeWithDataProvider))
                // The episode's internal view model gets no analytics provider; only the bridge
                // receives it.
                val showcaseInternal = EpisodeShowcaseViewModel(episodeCollectionItem, stringProvider, playbackTypeWithDataProvider)
                val showcaseBridge = EpisodeShowcaseBridge(
                        collectionItem = episodeCollectionItem,
                        imageTargetWidthInPixels = imageTargetWidthInPixels,
                        showcaseLogoWidth = showcaseLogoWidth,
                        stringProvider = stringProvider,
                        internal = showcaseInternal,
                        analyticBundleProvider = collectionItemAnalyticBundleProvider,
                        delegate = delegate,
                        autoPlayDelegate = autoPlayDelegate)
                showcaseBridge
            }
            is CollectionItemType.Live -> {
                val liveNowCollectionItem = collectionItem as LiveNowCollectionItem
                // Live items get no resume-progress delegate: the playback provider is built from
                // the item alone.
                val playbackTypeWithDataProvider = LiveNowCollectionItemPlaybackTypeWithDataProvider(liveNowCollectionItem)
                val autoPlayDelegate = withCache(VideoCollectionItemAutoPlayDelegate(liveNowCollectionItem, playbackTypeWithDataProvider))
                // createPlayerBannerItem builds this same class and returns it directly with the
                // collection title as headline. Here, by contrast, it is wrapped in a bridge and
                // given no headline.
                val showcaseInternal = LiveNowShowcaseViewModel(
                        collectionItem = liveNowCollectionItem,
                        imageTargetWidthInPixels = imageTargetWidthInPixels,
                        stringProvider = stringProvider,
                        itemCount = collectionItemAnalyticBundleProvider,
                        playbackTypeWithDataProvider = playbackTypeWithDataProvider)
                val showcaseBridge = LiveNowShowcaseBridge(
                        collectionItem = liveNowCollectionItem,
                        imageTargetWidthInPixels = imageTargetWidthInPixels,
                        showcaseLogoWidth = showcaseLogoWidth,
                        stringProvider = stringProvider,
                        internal = showcaseInternal,
                        analyticBundleProvider = collectionItemAnalyticBundleProvider,
                        autoPlayDelegate = autoPlayDelegate
                )
                showcaseBridge
            }
            is CollectionItemType.Clip -> {
                // Clip, special and promo showcases are single view models with no separate
                // bridge. Each still gets the resume delegate, the playback provider built on that
                // delegate, and a cached auto-play delegate.
                val clipCollectionItem = collectionItem as ClipCollectionItem
                val delegate = VideoCollectionItemResumeProgressDelegate(clipCollectionItem)
                val playbackTypeWithDataProvider = VideoCollectionItemPlaybackTypeWithDataProvider(clipCollectionItem, delegate)
                val autoPlayDelegate = withCache(VideoCollectionItemAutoPlayDelegate(clipCollectionItem, playbackTypeWithDataProvider))
                ClipShowcaseViewModel(
                        collectionItem = clipCollectionItem,
                        imageTargetWidthInPixels = imageTargetWidthInPixels,
                        showcaseLogoWidth = showcaseLogoWidth,
                        stringProvider = stringProvider,
                        itemCount = collectionItemAnalyticBundleProvider,
                        playbackTypeWithDataProvider = playbackTypeWithDataProvider,
                        delegate = delegate,
                        autoPlayDelegate = autoPlayDelegate)
            }

            is CollectionItemType.Movie -> {
                // Movies follow the internal-plus-bridge pattern like episodes. The bridge takes
                // its arguments by position and is given no showcaseLogoWidth.
                val movieCollectionItem = collectionItem as MovieCollectionItem
                val delegate = VideoCollectionItemResumeProgressDelegate(movieCollectionItem)
                val playbackTypeWithDataProvider = VideoCollectionItemPlaybackTypeWithDataProvider(movieCollectionItem, delegate)
                val autoPlayDelegate = withCache(VideoCollectionItemAutoPlayDelegate(movieCollectionItem, playbackTypeWithDataProvider))
                val showcaseInternal = MovieShowcaseViewModel(movieCollectionItem, stringProvider, collectionItemAnalyticBundleProvider, playbackTypeWithDataProvider)
                MovieShowcaseBridge(movieCollectionItem, imageTargetWidthInPixels, stringProvider, showcaseInternal, collectionItemAnalyticBundleProvider, delegate, autoPlayDelegate)
            }

            is CollectionItemType.Special -> {
                val specialCollectionItem = collectionItem as SpecialCollectionItem
                val delegate = VideoCollectionItemResumeProgressDelegate(specialCollectionItem)
                val playbackTypeWithDataProvider = VideoCollectionItemPlaybackTypeWithDataProvider(specialCollectionItem, delegate)
                val autoPlayDelegate = withCache(VideoCollectionItemAutoPlayDelegate(specialCollectionItem, playbackTypeWithDataProvider))
                SpecialShowcaseViewModel(specialCollectionItem, imageTargetWidthInPixels, stringProvider, playbackTypeWithDataProvider, collectionItemAnalyticBundleProvider, delegate, autoPlayDelegate)
            }

            is CollectionItemType.Promo -> {
                val promoCollectionItem = collectionItem as PromoCollectionItem
                val delegate = VideoCollectionItemResumeProgressDelegate(promoCollectionItem)
                val playbackTypeWithDataProvider = VideoCollectionItemPlaybackTypeWithDataProvider(promoCollectionItem, delegate)
                val autoPlayDelegate = withCache(VideoCollectionItemAutoPlayDelegate(promoCollectionItem, playbackTypeWithDataProvider))
                // Promo is the only branch that also builds an AlternativeHeadlineKicker from the
                // item.
                PromoShowcaseViewModel(
                        collectionItem = promoCollectionItem,
                        imageTargetWidthInPixels = imageTargetWidthInPixels,
                        showcaseLogoWidth = showcaseLogoWidth,
                        stringProvider = stringProvider,
                        itemCount = collectionItemAnalyticBundleProvider,
                        playbackTypeWithDataProvider = playbackTypeWithDataProvider,
                        delegate = delegate,
                        autoPlayDelegate = autoPlayDelegate,
                        alternativeHeadlineKicker = AlternativeHeadlineKicker(promoCollectionItem))
            }
            is CollectionItemType.BurntIn -> BurntInShowcaseViewModel(
                    burntInCollectionItem = collectionItem as BurntInCollectionItem,
                    collectionItemAnalyticBundleProvider = collectionItemAnalyticBundleProvider,
                    imageTargetWidthInPixels = imageTargetWidthInPixels,
                    deviceDisplayProfile = deviceDisplayProfile
            )
            else -> {
                // Unknown showcases receive only the image width and the string provider. They get
                // no analytics provider, playback provider or delegates.
                UnknownShowcaseViewModel(
                        collectionItem = collectionItem as UnknownCollectionItem,
                        imageTargetWidthInPixels = imageTargetWidthInPixels,
                        stringProvider = stringProvider)
            }
        }
    }

    // create a LiveNow showcase from a 'LiveNow' item
    private fun createPlayerBannerItem(
            collectionItem: CollectionItem,
            headline: String? = "",
            itemCount: Int): BaseShowcaseViewModel {
        // Player-banner items must be LiveNowCollectionItem, or this cast throws. After the cast,
        // Kotlin smart-casts the collectionItem parameter, so it can be passed straight into
        // LiveNowShowcaseViewModel below.
        val liveNowCollectionItem = collectionItem as LiveNowCollectionItem
        val playbackTypeWithDataProvider = LiveNowCollectionItemPlaybackTypeWithDataProvider(liveNowCollectionItem)
        // Returned without a bridge or auto-play delegate, unlike the live branch of
        // getShowcaseItem. headline carries the collection title, which the parameter type allows
        // to be null.
        return LiveNowShowcaseViewModel(
                collectionItem = collectionItem,
                imageTargetWidthInPixels = imageTargetWidthInPixels,
                stringProvider = stringProvider,
                itemCount = CollectionItemAnalyticBundleProvider(collectionItem, itemCount),
                playbackTypeWithDataProvider = playbackTypeWithDataProvider,
                headline = headline)
    }

    /**
     * Chooses by item count, so a carousel view model is only built when there are at least two
     * items.
     */
    private fun consumeShowcaseCarouselItems(items: CollectionItems, itemCount: Int): ViewModel? =
            when (items.items.size) {
                // Empty carousel collections yield null and are dropped by adapt.
                0 -> null
                1 -> consumeShowcaseItems(items, itemCount) // one item is a 'normal showcase'
                else -> items.refId.run {
                    // At most the first five items are turned into showcases. For example, 8 items
                    // give 5 showcases, yet each one's analytics provider still receives itemCount
                    // 8. Every item goes through getShowcaseItem, so carousel entries can mix any
                    // of the showcase types.
                    val showcaseItems = items.items.take(5).map { collectionItem ->
                        getShowcaseItem(collectionItem, itemCount)
                    }
                    // Inside run, this is the collection's refId, which is passed as the
                    // carousel's first argument alongside the built showcases.
                    ShowcaseCarouselViewModel(this, showcaseItems)
                }
            }
}
