/*
 * Adapts one episode collection item to the showcase view model contract. Most UI concerns go to
 * small per-feature delegates built from the same item; hero, content id, logo, playback bundle,
 * diffing and tune-in kicker are defined here. The logo URL and playback data come from the paired
 * EpisodeShowcaseViewModel, and analytics from the injected provider. Each delegate is created
 * once at construction with the constructor's item, so showing a different item needs a new
 * bridge, which the diff method below compares field by field.
 */
package com.privoza.delta.home.showcase.viewmodel.episode

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import com.privoza.delta.common.StringProvider
import com.privoza.delta.home.AnalyticBundleProvider
import com.privoza.delta.home.AutoPlayDelegate
import com.privoza.delta.home.CollectionItemPlayability
import com.privoza.delta.home.PlayabilityDelegate
import com.privoza.delta.home.ResumeProgressDelegate
import com.privoza.delta.home.foundation.viewmodel.ViewModelDiffable
import com.privoza.delta.home.showcase.experiment.headline.EpisodeHeadlineRedesign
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
import com.privoza.delta.modeladaptation.home.model.CollectionItemsType
import com.privoza.delta.modeladaptation.home.model.EpisodeCollectionItem

/**
 * The primary CTA gets its own ProgressResumable and CollectionItemPlayability instances. These
 * are separate from the ones behind ResumableDelegate and PlayabilityDelegate, but they wrap the
 * same resumeProgressDelegate and item. The CTA is also given LiveDelegate.NEVER, matching the
 * LiveDelegate used here. Metadata, kicker and clock use fixed EMPTY delegates.
 */
class EpisodeShowcaseBridge(
        override val item: EpisodeCollectionItem,
        private val imageTargetWidthPx: Int,
        private val logoTargetWidthPx: Int,
        private val stringProvider: StringProvider,
        private val episodeShowcaseViewModel: EpisodeShowcaseViewModel,
        private val analyticBundleProvider: AnalyticBundleProvider,
        private val resumeProgressDelegate: ResumeProgressDelegate,
        autoPlayDelegate: AutoPlayDelegate
) : ViewModel(),
        HeroDelegate,
        BadgeSourceDelegate by CollectionItemBadgeSourceDelegate(item),
        BookmarkDelegate by ShowcaseBookmark(item),
        TvNetworkIdDelegate by CollectionItemTvNetworkIdDelegate(item),
        SubscriptDelegate by EpisodeSubscript(item),
        MetadataDelegate by MetadataDelegate.EMPTY,
        HeadlineDelegate by EpisodeHeadlineRedesign(item, logoTargetWidthPx),
        ResumableDelegate by ProgressResumable(resumeProgressDelegate),
        PlayabilityDelegate by CollectionItemPlayability(item),
        LiveDelegate by LiveDelegate.NEVER,
        KickerDelegate by KickerDelegate.EMPTY,
        ResumeProgressDelegate by resumeProgressDelegate,
        AutoPlayDelegate by autoPlayDelegate, PrimaryCtaDelegate by WatchPrimaryCtaDelegate(
        stringProvider, ProgressResumable(resumeProgressDelegate), LiveDelegate.NEVER,
        CollectionItemPlayability(item)
), SecondaryCtaDelegate by CollectionItemSecondaryCtaDelegate.withDeepLinkButton(item,
        analyticBundleProvider, stringProvider), ClockDelegate by ClockDelegate.EMPTY,
        ShowcaseViewModel, ViewModelDiffable {

    // The hero is built once per bridge from the item and target width. hero returns that same
    // instance on every call.
    private val heroDelegate = VideoListHero(item, imageTargetWidthPx)

    override val hero: Hero
        get() = heroDelegate.hero

    // Keyed on item.refType, with an empty string when it is null, so every bridge whose item
    // lacks a refType reports the same id.
    override val contentId: String get() = item.refType ?: ""

    // Never null here even though the type allows it, because the view model returns an empty
    // string when the item has no logo URL.
    override val networkLogoUrl: String?
        get() = episodeShowcaseViewModel.getNetworkLogoUrl()

    override val playbackBundle: Bundle
        get() {
            // Built anew on every read. The page id is the view model item's uId, or its showCode
            // when uId is null. It reads the paired view model's item, not this bridge's item.
            val bundle = bundleOf(
                    "EXTRA_PLAYBACK_TYPE_WITH_DATA" to episodeShowcaseViewModel.getPlaybackTypeWithData(),
                    "page_video_uid" to (episodeShowcaseViewModel.item.uId
                            ?: episodeShowcaseViewModel.item.showCode),
                    "collection_type" to CollectionItemsType.SHOWCASE.type // Always Showcase
            )
            // Hands the finished bundle to the analytics provider before the same instance is
            // returned.
            analyticBundleProvider.getAnalyticBundle(bundle)
            return bundle
        }

    // Returns true only when the other view model is also a bridge and every listed item field is
    // equal. Any other type, including EpisodeShowcaseViewModel, compares false. Item fields not
    // listed, such as uId or showCode, do not affect the result, so a change in only those fields
    // does not mark the row as changed.
    override fun areVisualRepresentationsTheSame(other: ViewModel): Boolean {
        if (other is EpisodeShowcaseBridge) {
            if (other.item.refType == item.refType
                    && other.item.seriesType == item.seriesType
                    && other.item.videoType == item.videoType
                    && other.item.itemImages == item.itemImages
                    && other.item.seriesName == item.seriesName
                    && other.item.seriesType == item.seriesType
                    && other.item.description == item.description
                    && other.item.percentWatched == item.percentWatched
                    && other.item.durationInSeconds == item.durationInSeconds
                    && other.item.isUserAuthEntitled == item.isUserAuthEntitled
                    && other.item.seasonNumber == item.seasonNumber
                    && other.item.episodeName == item.episodeName
                    && other.item.episodeNumber == item.episodeNumber
                    && other.item.detailScreenUrl == item.detailScreenUrl
                    && other.item.network == item.network) {
                return true
            }
        }

        return false
    }

    // Read directly from the nested video item's alternative headline, independent of the EMPTY
    // KickerDelegate behind the other kicker members.
    override val tuneInKicker: String?
        get() = item.videoItem.alternativeHeadline
}
