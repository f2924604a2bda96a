/*
 * Presents one clip collection item as a showcase card on the home screen. Most of the card's
 * behaviour comes from Kotlin interface delegation to objects built once from the item, the string
 * and analytics providers, and the progress and autoplay delegates passed in. The class itself
 * supplies only the logo URL, content id, kicker text, hero and playback bundle. The bundle is
 * rebuilt on every read and handed to the analytics provider before it is returned. Whether two
 * cards look alike is decided field by field on their items.
 */
package com.privoza.delta.home.showcase.viewmodel.clip

import android.os.Bundle

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel

import com.privoza.delta.common.StringProvider
import com.privoza.delta.home.AnalyticBundleProvider
import com.privoza.delta.home.AutoPlayDelegate
import com.privoza.delta.home.CollectionItemPlayability
import com.privoza.delta.home.PlayabilityDelegate
import com.privoza.delta.home.PlaybackTypeWithDataProvider
import com.privoza.delta.home.ResumeProgressDelegate
import com.privoza.delta.home.foundation.viewmodel.ViewModelDiffable
import com.privoza.delta.home.showcase.experiment.headline.TitleLogoHeadlineRedesign
import com.privoza.delta.home.showcase.viewmodel.BadgeSourceDelegate
import com.privoza.delta.home.showcase.viewmodel.BookmarkDelegate
import com.privoza.delta.home.showcase.viewmodel.ClockDelegate
import com.privoza.delta.home.showcase.viewmodel.CollectionItemBadgeSourceDelegate
import com.privoza.delta.home.showcase.viewmodel.CollectionItemSecondaryCtaDelegate
import com.privoza.delta.home.showcase.viewmodel.CollectionItemTvNetworkIdDelegate
import com.privoza.delta.home.showcase.viewmodel.HeadlineDelegate
import com.privoza.delta.home.showcase.viewmodel.Hero
import com.privoza.delta.home.showcase.viewmodel.HeroDelegate
import com.privoza.delta.home.showcase.viewmodel.KickerDelegate
import com.privoza.delta.home.showcase.viewmodel.LiveDelegate
import com.privoza.delta.home.showcase.viewmodel.MetadataDelegate
import com.privoza.delta.home.showcase.viewmodel.PrimaryCtaDelegate
import com.privoza.delta.home.showcase.viewmodel.ProgressResumable
import com.privoza.delta.home.showcase.viewmodel.ResumableDelegate
import com.privoza.delta.home.showcase.viewmodel.SecondaryCtaDelegate
import com.privoza.delta.home.showcase.viewmodel.ShowcaseViewModel
import com.privoza.delta.home.showcase.viewmodel.SubscriptDelegate
import com.privoza.delta.home.showcase.viewmodel.TvNetworkIdDelegate
import com.privoza.delta.home.showcase.viewmodel.VideoListHero
import com.privoza.delta.home.showcase.viewmodel.WatchPrimaryCtaDelegate
import com.privoza.delta.home.showcase.viewmodel.showcase.ShowcaseBookmark
import com.privoza.delta.modeladaptation.home.model.ClipCollectionItem
import com.privoza.delta.modeladaptation.home.model.CollectionItemsType

/**
 * Delegates are bound once at construction, and item is a val, so an instance always shows the
 * same item. The primary call to action gets its own ProgressResumable and
 * CollectionItemPlayability, built from the same resume delegate and item as the ones exposed
 * here. It is given LiveDelegate.NEVER, which matches the live delegate this class exposes.
 */
class ClipShowcaseViewModel(
        override val item: ClipCollectionItem,
        imageTargetWidthPx: Int,
        private val logoTargetWidthPx: Int,
        private val stringProvider: StringProvider,
        private val analyticBundleProvider: AnalyticBundleProvider,
        private val playbackTypeWithDataProvider: PlaybackTypeWithDataProvider,
        private val resumeProgressDelegate: ResumeProgressDelegate,
        autoPlayDelegate: AutoPlayDelegate
) : ViewModel(), HeroDelegate, BadgeSourceDelegate by CollectionItemBadgeSourceDelegate(item),
        BookmarkDelegate by ShowcaseBookmark(item),
        TvNetworkIdDelegate by CollectionItemTvNetworkIdDelegate(item),
        SubscriptDelegate by SubscriptDelegate.EMPTY,
        MetadataDelegate by MetadataDelegate.EMPTY,
        HeadlineDelegate by TitleLogoHeadlineRedesign(item, logoTargetWidthPx),
        ResumableDelegate by ProgressResumable(resumeProgressDelegate),
        PlayabilityDelegate by CollectionItemPlayability(item),
        LiveDelegate by LiveDelegate.NEVER,
        KickerDelegate by KickerDelegate.EMPTY,
        ResumeProgressDelegate by resumeProgressDelegate,
        AutoPlayDelegate by autoPlayDelegate,
        PrimaryCtaDelegate by WatchPrimaryCtaDelegate(stringProvider, ProgressResumable(resumeProgressDelegate), LiveDelegate.NEVER, CollectionItemPlayability(item)),
        SecondaryCtaDelegate by CollectionItemSecondaryCtaDelegate.withDeepLinkButton(item, analyticBundleProvider, stringProvider),
        ClockDelegate by ClockDelegate.EMPTY,
        ShowcaseViewModel, ViewModelDiffable {

    // Falls back to an empty string, so this never returns null even though the type allows it.
    override val networkLogoUrl: String?
        get() = item.networkLogoUrl ?: ""

    // A new Bundle is built on each access, so the playback type is fetched from the provider
    // every time.
    override val playbackBundle: Bundle
        get() {
            // A missing start date is stored as 0L. The page video uid uses uId and falls back to
            // showCode only when uId is null.
            val playbackBundle: Bundle = bundleOf(
                    "EXTRA_PLAYBACK_TYPE_WITH_DATA" to playbackTypeWithDataProvider.getPlaybackTypeWithData(),
                    "start_date" to (item.startDate?.time ?: 0L),
                    "network_logo" to item.networkLogoUrl,
                    "name" to item.title,
                    "description" to item.description,
                    "series_name" to item.seriesName,
                    "video_type" to item.videoType,
                    "id" to item.id,
                    "page_video_uid" to (item.uId ?: item.showCode),
                    "collection_type" to CollectionItemsType.SHOWCASE.type
            )
            // The analytics provider receives the same bundle instance that is returned.
            analyticBundleProvider.getAnalyticBundle(playbackBundle)
            return playbackBundle
        }

    // Uses the item's refType, or an empty string when it is null.
    override val contentId: String
        get() = item.refType ?: ""

    // Built once with the image target width. Every hero read reuses it.
    private val videoListHero = VideoListHero(item, imageTargetWidthPx)

    // Tells a list differ whether two view models render alike.
    override fun areVisualRepresentationsTheSame(other: ViewModel): Boolean {
        if (other is ClipShowcaseViewModel) {
            // Only the listed fields count, so two clips that differ only in id, start date or
            // network logo URL are treated as visually the same. Durations are compared as Double
            // values.
            return other.item.refType == item.refType
                    && other.item.seriesType == item.seriesType
                    && other.item.videoType == item.videoType
                    && other.item.itemImages == item.itemImages
                    && other.item.seriesName == item.seriesName
                    && other.item.seriesType == item.seriesType
                    && other.item.description == item.description
                    && other.item.title == item.title
                    && other.item.percentWatched == item.percentWatched
                    && other.item.durationInSeconds.toDouble() == item.durationInSeconds.toDouble()
                    && other.item.isUserAuthEntitled == item.isUserAuthEntitled
                    && other.item.detailScreenUrl == item.detailScreenUrl
                    && other.item.network == item.network

        }
        // A ViewModel of any other type never matches.
        return false
    }

    // Read from the nested video item's alternative headline, so it may be null.
    override val tuneInKicker: String?
        get() = item.videoItem.alternativeHeadline

    // Returns the hero from the instance built at construction.
    override val hero: Hero
        get() = videoListHero.hero

}
