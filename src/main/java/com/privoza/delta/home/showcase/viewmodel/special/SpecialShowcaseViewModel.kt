/*
 * Builds the showcase card model for a special collection item by delegating most interface
 * members to helper objects built from that item, the image width, the string provider and the
 * resume-progress delegate. Metadata, live state, kicker and clock come from fixed constants, so
 * the item does not affect them. The class itself supplies the playback bundle, the content id and
 * the diff check. Each access to the playback bundle builds a new Bundle and then passes it to the
 * analytic provider.
 */
package com.privoza.delta.home.showcase.viewmodel.special

import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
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
import com.privoza.delta.home.showcase.viewmodel.BadgeSourceDelegate
import com.privoza.delta.home.showcase.viewmodel.BookmarkDelegate
import com.privoza.delta.home.showcase.viewmodel.ClockDelegate
import com.privoza.delta.home.showcase.viewmodel.CollectionItemBadgeSourceDelegate
import com.privoza.delta.home.showcase.viewmodel.CollectionItemSecondaryCtaDelegate
import com.privoza.delta.home.showcase.viewmodel.CollectionItemTvNetworkIdDelegate
import com.privoza.delta.home.showcase.viewmodel.DescriptionSubscript
import com.privoza.delta.home.showcase.viewmodel.HeadlineDelegate
import com.privoza.delta.home.showcase.viewmodel.HeroDelegate
import com.privoza.delta.home.showcase.viewmodel.KickerDelegate
import com.privoza.delta.home.showcase.viewmodel.LiveDelegate
import com.privoza.delta.home.showcase.viewmodel.MetadataDelegate
import com.privoza.delta.home.showcase.viewmodel.PrimaryCtaDelegate
import com.privoza.delta.home.showcase.viewmodel.ProgressResumable
import com.privoza.delta.home.showcase.viewmodel.ResumableDelegate
import com.privoza.delta.home.showcase.viewmodel.SecondaryCtaDelegate
import com.privoza.delta.home.showcase.viewmodel.SeriesListHero
import com.privoza.delta.home.showcase.viewmodel.ShowcaseViewModel
import com.privoza.delta.home.showcase.viewmodel.SubscriptDelegate
import com.privoza.delta.home.showcase.viewmodel.TextHeadline
import com.privoza.delta.home.showcase.viewmodel.TvNetworkIdDelegate
import com.privoza.delta.home.showcase.viewmodel.WatchPrimaryCtaDelegate
import com.privoza.delta.home.showcase.viewmodel.showcase.ShowcaseBookmark
import com.privoza.delta.modeladaptation.home.model.CollectionItemsType
import com.privoza.delta.modeladaptation.home.model.SpecialCollectionItem

/**
 * Each delegate is built once, when the model is constructed. The primary CTA gets its own
 * ProgressResumable and CollectionItemPlayability instances, separate from the ones behind
 * ResumableDelegate and PlayabilityDelegate, but built from the same resumeProgressDelegate and
 * item. It also uses LiveDelegate.NEVER, matching the live delegate declared above. The secondary
 * CTA is the variant with a more-info button.
 */
@StabilityInferred(parameters = 0)
class SpecialShowcaseViewModel(
    override val item: SpecialCollectionItem,
    private val imageTargetWidthPx: Int,
    private val stringProvider: StringProvider,
    private val playbackTypeWithDataProvider: PlaybackTypeWithDataProvider,
    private val analyticBundleProvider: AnalyticBundleProvider,
    private val resumeProgressDelegate: ResumeProgressDelegate,
    autoPlayDelegate: AutoPlayDelegate
) : ViewModel(),
        HeroDelegate by SeriesListHero(item, imageTargetWidthPx),
        BadgeSourceDelegate by CollectionItemBadgeSourceDelegate(item),
        BookmarkDelegate by ShowcaseBookmark(item),
        TvNetworkIdDelegate by CollectionItemTvNetworkIdDelegate(item),
        SubscriptDelegate by DescriptionSubscript(item),
        MetadataDelegate by MetadataDelegate.EMPTY,
        HeadlineDelegate by TextHeadline(item),
        ResumableDelegate by ProgressResumable(resumeProgressDelegate),
        PlayabilityDelegate by CollectionItemPlayability(item),
        LiveDelegate by LiveDelegate.NEVER,
        KickerDelegate by KickerDelegate.EMPTY,
        ResumeProgressDelegate by resumeProgressDelegate,
        AutoPlayDelegate by autoPlayDelegate,
        PrimaryCtaDelegate by WatchPrimaryCtaDelegate(
            stringProvider,
            ProgressResumable(resumeProgressDelegate),
            LiveDelegate.NEVER,
            CollectionItemPlayability(item)
        ),
        SecondaryCtaDelegate by CollectionItemSecondaryCtaDelegate.withMoreInfoButton(
            item,
            analyticBundleProvider,
            stringProvider
        ),
        ClockDelegate by ClockDelegate.EMPTY,
        ShowcaseViewModel,
        ViewModelDiffable {

    // The network logo URL is always null here, even when item.network is set.
    override val networkLogoUrl: String?
        get() = null

    // The page video uid follows the same fallback as contentId, but it stays null when both uId
    // and showCode are null. For example, uId = null and showCode = "S1" gives "S1". The
    // collection type is always the SHOWCASE type, whatever the item's own collection.
    override val playbackBundle: Bundle
        get() = bundleOf(
            "EXTRA_PLAYBACK_TYPE_WITH_DATA" to playbackTypeWithDataProvider.getPlaybackTypeWithData(),
            "page_video_uid" to (item.uId ?: item.showCode),
            "collection_type" to CollectionItemsType.SHOWCASE.type
        ).also {
            // The result of getAnalyticBundle is discarded. The property returns the bundle built
            // by bundleOf, so the provider's effect on it comes only from what the call does to
            // the bundle it is given.
            analyticBundleProvider.getAnalyticBundle(it)
        }

    // The content id comes from uId, then showCode; when both are null it is an empty string.
    override val contentId: String get() = item.uId ?: item.showCode ?: ""

    // Decides whether two models would draw the same card, so the list can skip redrawing an item
    // that did not change visually.
    override fun areVisualRepresentationsTheSame(other: ViewModel): Boolean {
        // Any other ViewModel type, even another showcase model, is never visually the same.
        return if (other is SpecialShowcaseViewModel) {
            // Every listed field must be equal under ==. A change to any one of them, such as
            // percentWatched going from 10 to 20, counts as a visual change. Fields not listed,
            // including uId and showCode, do not affect the result.
            other.item.refType == item.refType &&
                    other.item.seriesType == item.seriesType &&
                    other.item.videoType == item.videoType &&
                    other.item.itemImages == item.itemImages &&
                    other.item.seriesName == item.seriesName &&
                    other.item.seriesType == item.seriesType &&
                    other.item.description == item.description &&
                    other.item.percentWatched == item.percentWatched &&
                    other.item.durationInSeconds == item.durationInSeconds &&
                    other.item.isUserAuthEntitled == item.isUserAuthEntitled &&
                    other.item.detailScreenUrl == item.detailScreenUrl &&
                    other.item.network == item.network
        } else {
            // Returning false for a different model type treats the card as changed.
            false
        }
    }

    // The tune-in kicker is read from the nested video item's alternative headline, not from
    // KickerDelegate, which is EMPTY for this class.
    override val tuneInKicker: String?
        get() = item.videoItem.alternativeHeadline

}
