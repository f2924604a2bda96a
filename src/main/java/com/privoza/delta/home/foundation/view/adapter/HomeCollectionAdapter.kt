/*
 * Converts an ordered list of home-screen collections into the ordered list of ViewModels the home
 * screen renders. adapt walks the collections in order and branches on collectionItemsType. Player
 * banners and single showcases become one view model built from the first item. Showcase carousels
 * become a pager of up to five showcase pages. Fallback showcases are dropped, and every other
 * type becomes a CollectionItemsViewModel row. getShowcaseItem is the shared factory that picks a
 * showcase class from the item's CollectionItemType and wires in the playback, resume-progress,
 * auto-play and analytics helpers for that one item. The adapter keeps no mutable fields, so each
 * call to adapt builds new view models.
 */
package com.privoza.delta.home.foundation.view.adapter

import androidx.lifecycle.ViewModel

import com.privoza.delta.analytics.metrics.optimizely.ABHelper
import com.privoza.delta.analytics.reporter.home.banner.BannerMetricsFacade
import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.dorranex.DorraNex
import com.privoza.delta.common.dorranex.DorraNexManager
import com.privoza.delta.common.screenutils.DeviceDisplayProfile
import com.privoza.delta.commonuilib.extension.ScrollMetrics
import com.privoza.delta.commonuilib.formatter.DateFormatter
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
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
import com.privoza.delta.home.showcase.viewmodel.countdown.CountdownShowcaseViewModel
import com.privoza.delta.home.showcase.viewmodel.episode.EpisodeShowcaseBridge
import com.privoza.delta.home.showcase.viewmodel.episode.EpisodeShowcaseViewModel
import com.privoza.delta.home.showcase.viewmodel.livenow.LiveNowShowcaseBridge
import com.privoza.delta.home.showcase.viewmodel.livenow.LiveNowShowcaseViewModel
import com.privoza.delta.home.showcase.viewmodel.movie.MovieShowcaseBridge
import com.privoza.delta.home.showcase.viewmodel.movie.MovieShowcaseViewModel
import com.privoza.delta.home.showcase.viewmodel.nationchannel.NationChannelShowcaseViewModel
import com.privoza.delta.home.showcase.viewmodel.promo.AlternativeHeadlineKicker
import com.privoza.delta.home.showcase.viewmodel.promo.BurntInShowcaseViewModel
import com.privoza.delta.home.showcase.viewmodel.promo.PromoShowcaseViewModel
import com.privoza.delta.home.showcase.viewmodel.series.SeriesShowcaseBridge
import com.privoza.delta.home.showcase.viewmodel.series.SeriesShowcaseViewModel
import com.privoza.delta.home.showcase.viewmodel.special.SpecialShowcaseViewModel
import com.privoza.delta.home.showcase.viewmodel.upcomingprogram.UpcomingProgramShowcaseViewModel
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
import com.privoza.delta.ui.cms.HomeRedesignABTestManager

/**
 * Holds only constructor-injected dependencies, which it hands to every view model it creates.
 * showcaseLogoWidth reaches only showcase view models, as logoTargetWidthPx.
 * imageTargetWidthInPixels goes to the rows and to the outer showcase view models.
 */
class HomeCollectionAdapter(
    private val stringProvider: StringProvider,
    private val dateFormatter: DateFormatter,
    private val showcaseLogoWidth: Int,
    private val imageTargetWidthInPixels: Int,
    private val deviceDisplayProfile: DeviceDisplayProfile,
    private val featureFlagReader: FeatureFlagReader,
    private val abHelper: ABHelper,
    private val dorraNexManager: DorraNexManager,
    private val bannerMetricsFacade: BannerMetricsFacade,
    private val homeRedesignABTestManager: HomeRedesignABTestManager
) {

    /**
     * Each collection yields zero or one entry, in input order, so positions in the result can
     * differ from positions in collectionList. For example, [SHOWCASE with no items, rail] returns
     * one entry: the rail at index 0, built with originalPos 2. A null
     * collectionsScrollMetricsMap, or a refId missing from it, gives the row null scroll metrics.
     */
    fun adapt(collectionList: List<HomeScreenCollection>, collectionsScrollMetricsMap: Map<String, ScrollMetrics>?): List<ViewModel> {
        val itemsList = mutableListOf<ViewModel>()
        collectionList.forEachIndexed { collectionIndex, collection ->
            val originalPos = collectionIndex + 1
            when (collection.collectionItemsType) {
                CollectionItemsType.PLAYER_BANNER -> {
                    // Only the first item is used and the rest are ignored. An empty collection
                    // adds nothing.
                    val collectionItem: CollectionItem? = collection.items.firstOrNull()
                    collectionItem?.let {
                        // createPlayerBannerItem casts this item to LiveNowCollectionItem, so a
                        // player banner's first item must be of that class or the cast throws. The
                        // collection title becomes the banner headline.
                        itemsList.add(createPlayerBannerItem(collectionItem, collection.title))
                    }
                }
                CollectionItemsType.SHOWCASE -> {
                    // A null result, which comes from an empty collection, adds nothing to the
                    // list.
                    consumeShowcaseItems(collection)?.let { itemsList.add(it) }
                }
                CollectionItemsType.SHOWCASE_CAROUSEL -> {
                    // consumeShowcaseCarouselItems returns null for an empty collection and a
                    // plain showcase for a single item, so only two or more items produce a pager.
                    consumeShowcaseCarouselItems(collection)?.let {
                        itemsList.add(it)
                    }
                }
                CollectionItemsType.SHOWCASE_FALLBACK -> Unit // Fallback showcases are not rendered
                else -> {
                    // Every other collection type becomes a row view model that receives the whole
                    // collection, including types not listed in this when. The scroll metrics are
                    // the ones stored under this collection's refId.
                    val collectionItemsViewModel = CollectionItemsViewModel(
                        collection,
                        imageTargetWidthInPixels,
                        stringProvider,
                        dateFormatter,
                        collectionsScrollMetricsMap?.get(collection.refId),
                        collection.displayTemplate,
                        originalPos,
                        bannerMetricsFacade,
                        abHelper,
                        dorraNexManager,
                        featureFlagReader
                    )
                    itemsList.add(
                        collectionItemsViewModel
                    )
                }
            }
        }
        return itemsList
    }

    /**
     * Returns null when the collection has no items; otherwise the showcase comes from
     * getShowcaseItem, so items past the first have no effect.
     */
    private fun consumeShowcaseItems(item: HomeScreenCollection): ViewModel? {
        // Showcase banner renders the first item in the collection
        return item.items.firstOrNull()?.let { collectionItem -> getShowcaseItem(collectionItem) }
    }

    /**
     * The branch is chosen by collectionItemType, and each branch casts the item to the matching
     * concrete class, so the type tag and the class must agree or the cast throws. Types with no
     * branch fall through to UnknownShowcaseViewModel, so every item gets some view model. Both
     * single showcases and carousel pages are built here.
     */
    private fun getShowcaseItem(collectionItem: CollectionItem): ViewModel {
        // One analytics provider is built per item and passed to both the outer and the inner view
        // model, so the two report from the same bundle source.
        val collectionItemAnalyticBundleProvider = CollectionItemAnalyticBundleProvider(collectionItem)
        val viewModel = when (collectionItem.collectionItemType) {
            is CollectionItemType.Live -> {
                val liveNowCollectionItem = collectionItem as LiveNowCollectionItem
                // The same playback provider goes to the auto-play delegate and to the inner
                // LiveNowShowcaseViewModel, so both read one playback source for this item.
                val liveNowProvider = LiveNowCollectionItemPlaybackTypeWithDataProvider(liveNowCollectionItem)
                val autoPlayDelegate = VideoCollectionItemAutoPlayDelegate(liveNowCollectionItem, liveNowProvider).withCache()
                // The bridge receives the item, the logo width and the inner
                // LiveNowShowcaseViewModel built below. Unlike createPlayerBannerItem, it also
                // receives an auto-play delegate.
                LiveNowShowcaseBridge(
                    item = liveNowCollectionItem,
                    imageTargetWidthPx = imageTargetWidthInPixels,
                    logoTargetWidthPx = showcaseLogoWidth,
                    stringProvider = stringProvider,
                    liveNowShowcaseViewModel = LiveNowShowcaseViewModel(
                        item = liveNowCollectionItem,
                        imageTargetWidthPx = imageTargetWidthInPixels,
                        stringProvider = stringProvider,
                        analyticBundleProvider = collectionItemAnalyticBundleProvider,
                        playbackTypeWithDataProvider = liveNowProvider,
                        featureFlagReader = featureFlagReader
                    ),
                    analyticBundleProvider = collectionItemAnalyticBundleProvider,
                    autoPlayDelegate = autoPlayDelegate
                )
            }
            is CollectionItemType.Special -> {
                val specialCollectionItem = collectionItem as SpecialCollectionItem
                // The resume delegate has to exist first because the playback provider takes it.
                // The same instance then goes to the view model, so resume progress has a single
                // source. Promo, Clip, Movie and Episode repeat this order.
                val videoCollectionItemResumeProgressDelegate = VideoCollectionItemResumeProgressDelegate(specialCollectionItem)
                val videoCollectionItemPlaybackTypeWithDataProvider = VideoCollectionItemPlaybackTypeWithDataProvider(
                    specialCollectionItem,
                    videoCollectionItemResumeProgressDelegate
                )
                // The auto-play delegate is built on the playback provider created just above and
                // wrapped with withCache before use.
                val autoPlayDelegate = VideoCollectionItemAutoPlayDelegate(specialCollectionItem, videoCollectionItemPlaybackTypeWithDataProvider)
                    .withCache()
                SpecialShowcaseViewModel(
                    item = specialCollectionItem,
                    imageTargetWidthPx = imageTargetWidthInPixels,
                    stringProvider = stringProvider,
                    playbackTypeWithDataProvider = videoCollectionItemPlaybackTypeWithDataProvider,
                    analyticBundleProvider = collectionItemAnalyticBundleProvider,
                    resumeProgressDelegate = videoCollectionItemResumeProgressDelegate,
                    autoPlayDelegate = autoPlayDelegate
                )
            }
            is CollectionItemType.Countdown -> {
                // Countdown items get no playback, resume or auto-play helpers; only a show/hide
                // decision is computed.
                val countdownCollectionItem = collectionItem as CountdownCollectionItem
                // Shown when the countdown feature is enabled and the first event has a countdown,
                // or when the release toggle override is on.
                val shouldShow = featureFlagReader.isFeatureEnabled(FeatureFlagKey.EVENT_COUNTDOWN_BANNER) &&
                        countdownCollectionItem.events.firstOrNull()?.hasCountdown == true ||
                        // Forces the event countdown on for release testing
                        dorraNexManager.isEnabled(DorraNex.eventCountdownBannerOverride)
                // In shouldShow, && binds tighter than ||, so it means (flag on and first event
                // has a countdown) or override on. With the flag on and no events, firstOrNull
                // gives null, null == true is false, and only the override can make it true. With
                // the flag off and the override on, it is true.
                CountdownShowcaseViewModel(
                    item = countdownCollectionItem,
                    stringProvider = stringProvider,
                    analyticBundleProvider = collectionItemAnalyticBundleProvider,
                    imageTargetWidthPx = imageTargetWidthInPixels,
                    logoTargetWidthPx = showcaseLogoWidth,
                    isCountdownEnabled = shouldShow
                )
            }
            is CollectionItemType.Promo -> {
                // Promo is the only branch that supplies a kickerDelegate, an
                // AlternativeHeadlineKicker built from the same item.
                val promoCollectionItem = collectionItem as PromoCollectionItem
                val videoCollectionItemResumeProgressDelegate = VideoCollectionItemResumeProgressDelegate(promoCollectionItem)
                val videoCollectionItemPlaybackTypeWithDataProvider = VideoCollectionItemPlaybackTypeWithDataProvider(
                    promoCollectionItem,
                    videoCollectionItemResumeProgressDelegate
                )
                val autoPlayDelegate = VideoCollectionItemAutoPlayDelegate(promoCollectionItem, videoCollectionItemPlaybackTypeWithDataProvider)
                    .withCache()
                PromoShowcaseViewModel(
                    item = promoCollectionItem,
                    imageTargetWidthPx = imageTargetWidthInPixels,
                    logoTargetWidthPx = showcaseLogoWidth,
                    stringProvider = stringProvider,
                    analyticBundleProvider = collectionItemAnalyticBundleProvider,
                    playbackTypeWithDataProvider = videoCollectionItemPlaybackTypeWithDataProvider,
                    resumeProgressDelegate = videoCollectionItemResumeProgressDelegate,
                    autoPlayDelegate = autoPlayDelegate,
                    kickerDelegate = AlternativeHeadlineKicker(promoCollectionItem)
                )
            }
            is CollectionItemType.BurntIn -> {
                // Burnt-in items get no playback, resume or auto-play helpers. This is the only
                // showcase branch that receives deviceDisplayProfile.
                val burntInCollectionItem = collectionItem as BurntInCollectionItem
                BurntInShowcaseViewModel(
                    item = burntInCollectionItem,
                    analyticBundleProvider = collectionItemAnalyticBundleProvider,
                    imageTargetWidthPx = imageTargetWidthInPixels,
                    displayProfile = deviceDisplayProfile
                )
            }
            is CollectionItemType.Clip -> {
                // Clip uses the same wiring as Special and also passes the logo width.
                val clipCollectionItem = collectionItem as ClipCollectionItem
                val videoCollectionItemResumeProgressDelegate = VideoCollectionItemResumeProgressDelegate(clipCollectionItem)
                val videoCollectionItemPlaybackTypeWithDataProvider = VideoCollectionItemPlaybackTypeWithDataProvider(
                    clipCollectionItem,
                    videoCollectionItemResumeProgressDelegate
                )
                val autoPlayDelegate = VideoCollectionItemAutoPlayDelegate(clipCollectionItem, videoCollectionItemPlaybackTypeWithDataProvider)
                    .withCache()
                ClipShowcaseViewModel(
                    item = clipCollectionItem,
                    imageTargetWidthPx = imageTargetWidthInPixels,
                    logoTargetWidthPx = showcaseLogoWidth,
                    stringProvider = stringProvider,
                    analyticBundleProvider = collectionItemAnalyticBundleProvider,
                    playbackTypeWithDataProvider = videoCollectionItemPlaybackTypeWithDataProvider,
                    resumeProgressDelegate = videoCollectionItemResumeProgressDelegate,
                    autoPlayDelegate = autoPlayDelegate
                )
            }
            is CollectionItemType.Movie -> {
                // The inner MovieShowcaseViewModel gets only the playback provider and analytics
                // provider. The resume and auto-play delegates go to MovieShowcaseBridge.
                val movieCollectionItem = collectionItem as MovieCollectionItem
                val videoCollectionItemResumeProgressDelegate = VideoCollectionItemResumeProgressDelegate(movieCollectionItem)
                val videoCollectionItemPlaybackTypeWithDataProvider = VideoCollectionItemPlaybackTypeWithDataProvider(
                    movieCollectionItem,
                    videoCollectionItemResumeProgressDelegate
                )
                val autoPlayDelegate = VideoCollectionItemAutoPlayDelegate(movieCollectionItem, videoCollectionItemPlaybackTypeWithDataProvider)
                    .withCache()
                MovieShowcaseBridge(
                    item = movieCollectionItem,
                    imageTargetWidthPx = imageTargetWidthInPixels,
                    stringProvider = stringProvider,
                    movieShowcaseViewModel = MovieShowcaseViewModel(
                        item = movieCollectionItem,
                        stringProvider = stringProvider,
                        analyticBundleProvider = collectionItemAnalyticBundleProvider,
                        playbackTypeWithDataProvider = videoCollectionItemPlaybackTypeWithDataProvider
                    ),
                    analyticBundleProvider = collectionItemAnalyticBundleProvider,
                    resumeProgressDelegate = videoCollectionItemResumeProgressDelegate,
                    autoPlayDelegate = autoPlayDelegate
                )
            }
            is CollectionItemType.Episode -> {
                // The inner EpisodeShowcaseViewModel gets no analytics provider; only
                // EpisodeShowcaseBridge receives it, together with the resume and auto-play
                // delegates.
                val episodeCollectionItem = collectionItem as EpisodeCollectionItem
                val videoCollectionItemResumeProgressDelegate = VideoCollectionItemResumeProgressDelegate(episodeCollectionItem)
                val videoCollectionItemPlaybackTypeWithDataProvider = VideoCollectionItemPlaybackTypeWithDataProvider(
                    episodeCollectionItem,
                    videoCollectionItemResumeProgressDelegate
                )
                val autoPlayDelegate = VideoCollectionItemAutoPlayDelegate(episodeCollectionItem, videoCollectionItemPlaybackTypeWithDataProvider)
                    .withCache()
                EpisodeShowcaseBridge(
                    item = episodeCollectionItem,
                    imageTargetWidthPx = imageTargetWidthInPixels,
                    logoTargetWidthPx = showcaseLogoWidth,
                    stringProvider = stringProvider,
                    episodeShowcaseViewModel = EpisodeShowcaseViewModel(
                        item = episodeCollectionItem,
                        stringProvider = stringProvider,
                        playbackTypeWithDataProvider = videoCollectionItemPlaybackTypeWithDataProvider
                    ),
                    analyticBundleProvider = collectionItemAnalyticBundleProvider,
                    resumeProgressDelegate = videoCollectionItemResumeProgressDelegate,
                    autoPlayDelegate = autoPlayDelegate
                )
            }
            is CollectionItemType.Series -> {
                // Series items use series-specific resume and playback helpers, and no auto-play
                // delegate is built, so SeriesShowcaseBridge gets none. The resume delegate is
                // created first because the playback provider takes it.
                val seriesCollectionItem = collectionItem as SeriesCollectionItem
                val seriesCollectionItemResumeProgressDelegate = SeriesCollectionItemResumeProgressDelegate(seriesCollectionItem)
                val seriesCollectionItemPlaybackTypeWithDataProvider = SeriesCollectionItemPlaybackTypeWithDataProvider(
                    seriesCollectionItem,
                    seriesCollectionItemResumeProgressDelegate
                )
                SeriesShowcaseBridge(
                    item = seriesCollectionItem,
                    imageTargetWidthPx = imageTargetWidthInPixels,
                    logoTargetWidthPx = showcaseLogoWidth,
                    stringProvider = stringProvider,
                    seriesShowcaseViewModel = SeriesShowcaseViewModel(
                        item = seriesCollectionItem,
                        stringProvider = stringProvider,
                        analyticBundleProvider = collectionItemAnalyticBundleProvider,
                        playbackTypeWithDataProvider = seriesCollectionItemPlaybackTypeWithDataProvider
                    ),
                    resumeProgressDelegate = seriesCollectionItemResumeProgressDelegate,
                    analyticBundleProvider = collectionItemAnalyticBundleProvider
                )
            }
            is CollectionItemType.Upcoming -> {
                // This is the only showcase branch that receives dateFormatter. The cast happens
                // inline in the argument list.
                UpcomingProgramShowcaseViewModel(
                    item = collectionItem as UpcomingProgramCollectionItem,
                    imageTargetWidthPx = imageTargetWidthInPixels,
                    logoTargetWidthPx = showcaseLogoWidth,
                    stringProvider = stringProvider,
                    dateFormatter = dateFormatter,
                    analyticBundleProvider = collectionItemAnalyticBundleProvider
                )
            }
            is CollectionItemType.Category -> {
                // Category items are shown with NationChannelShowcaseViewModel, given the image
                // and logo widths but no playback helpers.
                NationChannelShowcaseViewModel(
                    item = collectionItem as CategoryCollectionItem,
                    imageTargetWidthPx = imageTargetWidthInPixels,
                    logoTargetWidthPx = showcaseLogoWidth,
                    stringProvider = stringProvider,
                    analyticBundleProvider = collectionItemAnalyticBundleProvider
                )
            }
            else -> UnknownShowcaseViewModel(
                collectionItem,
                imageTargetWidthInPixels,
                stringProvider
            )
        }
        return viewModel
    }

    /**
     * Builds a bare LiveNowShowcaseViewModel with no bridge, no auto-play delegate and no logo
     * width, unlike the Live branch of getShowcaseItem. adapt always passes the collection title,
     * so the default headline is not used there.
     */
    private fun createPlayerBannerItem(
        collectionItem: CollectionItem,
        headline: String? = ""
    ): BaseShowcaseViewModel {
        // This is a precondition, not a check: any other item class makes the cast throw before a
        // view model exists.
        val liveNowItem = collectionItem as LiveNowCollectionItem
        // Only LiveNowShowcaseViewModel receives this provider, since this path builds no
        // auto-play delegate.
        val liveNowPlayTypeDataProvider = LiveNowCollectionItemPlaybackTypeWithDataProvider(liveNowItem)
        return LiveNowShowcaseViewModel(
            liveNowItem,
            imageTargetWidthInPixels,
            stringProvider,
            CollectionItemAnalyticBundleProvider(collectionItem),
            liveNowPlayTypeDataProvider,
            headline = headline,
            featureFlagReader
        )
    }

    /**
     * Picks one of three results by item count. 0 items gives null; 1 item gives a single showcase
     * through consumeShowcaseItems. 7 items gives a carousel of the first 5, with items 6 and 7
     * dropped. Each page comes from getShowcaseItem, so pages in one carousel can be different
     * showcase classes.
     */
    private fun consumeShowcaseCarouselItems(item: HomeScreenCollection): ViewModel? {
        return when {
            item.items.isEmpty() -> null
            item.items.size == 1 -> consumeShowcaseItems(item)
            else -> {
                ShowcaseCarouselViewModel(
                    refId = item.refId,
                    items = item.items.take(MAX_CAROUSEL_VIEW_PAGES_IMAGE).map { getShowcaseItem(it) }
                )
            }
        }
    }

    private companion object {
        /**
         * Upper bound on carousel pages. Items beyond this count are not adapted at all, so no
         * view models are built for them.
         */
        const val MAX_CAROUSEL_VIEW_PAGES_IMAGE = 5
    }
}
