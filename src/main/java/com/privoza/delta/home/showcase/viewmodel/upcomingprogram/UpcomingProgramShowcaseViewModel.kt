/*
 * Assembles an upcoming-program showcase card by delegating each showcase interface to an object
 * built from the same item when the view model is constructed. Hero, subscript, metadata, primary
 * CTA and headline use upcoming-program helpers, and badge, network id and playability use generic
 * collection-item helpers. Bookmark, resume progress, resumability, live, kicker, autoplay and
 * clock use fixed empty, never or disabled objects. The remaining members read directly from the
 * item, and two view models count as visually the same when their items are equal.
 */
package com.privoza.delta.home.showcase.viewmodel.upcomingprogram

import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import com.privoza.delta.common.StringProvider
import com.privoza.delta.commonuilib.formatter.DateFormatter
import com.privoza.delta.home.AnalyticBundleProvider
import com.privoza.delta.home.AutoPlayDelegate
import com.privoza.delta.home.CollectionItemPlayability
import com.privoza.delta.home.PlayabilityDelegate
import com.privoza.delta.home.ResumeProgressDelegate
import com.privoza.delta.home.foundation.viewmodel.ViewModelDiffable
import com.privoza.delta.home.showcase.experiment.headline.UpcomingProgramHeadlineRedesign
import com.privoza.delta.home.showcase.viewmodel.BadgeSourceDelegate
import com.privoza.delta.home.showcase.viewmodel.BookmarkDelegate
import com.privoza.delta.home.showcase.viewmodel.ClockDelegate
import com.privoza.delta.home.showcase.viewmodel.CollectionItemBadgeSourceDelegate
import com.privoza.delta.home.showcase.viewmodel.CollectionItemTvNetworkIdDelegate
import com.privoza.delta.home.showcase.viewmodel.HeadlineDelegate
import com.privoza.delta.home.showcase.viewmodel.HeroDelegate
import com.privoza.delta.home.showcase.viewmodel.KickerDelegate
import com.privoza.delta.home.showcase.viewmodel.LiveDelegate
import com.privoza.delta.home.showcase.viewmodel.MetadataDelegate
import com.privoza.delta.home.showcase.viewmodel.PrimaryCtaDelegate
import com.privoza.delta.home.showcase.viewmodel.ResumableDelegate
import com.privoza.delta.home.showcase.viewmodel.ShowcaseCta
import com.privoza.delta.home.showcase.viewmodel.ShowcaseViewModel
import com.privoza.delta.home.showcase.viewmodel.SubscriptDelegate
import com.privoza.delta.home.showcase.viewmodel.TvNetworkIdDelegate
import com.privoza.delta.modeladaptation.home.model.CollectionItemType
import com.privoza.delta.modeladaptation.home.model.CollectionItemsType
import com.privoza.delta.modeladaptation.home.model.UpcomingProgramCollectionItem

/**
 * The hero receives imageTargetWidthPx, so its square series image is scaled to the image width
 * too, while only the headline receives logoTargetWidthPx.
 */
@StabilityInferred(parameters = 0)
class UpcomingProgramShowcaseViewModel(
    override val item: UpcomingProgramCollectionItem,
    private val imageTargetWidthPx: Int,
    private val logoTargetWidthPx: Int,
    private val stringProvider: StringProvider,
    private val dateFormatter: DateFormatter,
    private val analyticBundleProvider: AnalyticBundleProvider
) : ViewModel(),
    HeroDelegate by UpcomingProgramHero(item, imageTargetWidthPx),
    BadgeSourceDelegate by CollectionItemBadgeSourceDelegate(item),
    BookmarkDelegate by BookmarkDelegate.EMPTY,
    ResumeProgressDelegate by ResumeProgressDelegate.EMPTY,
    TvNetworkIdDelegate by CollectionItemTvNetworkIdDelegate(item),
    SubscriptDelegate by UpcomingProgramSubscript(item, dateFormatter),
    MetadataDelegate by UpcomingProgramMetadata(item, dateFormatter),
    ResumableDelegate by ResumableDelegate.NEVER,
    PlayabilityDelegate by CollectionItemPlayability(item),
    LiveDelegate by LiveDelegate.NEVER,
    KickerDelegate by KickerDelegate.EMPTY,
    AutoPlayDelegate by AutoPlayDelegate.DISABLED,
    PrimaryCtaDelegate by UpcomingProgramPrimaryCta(item, stringProvider, analyticBundleProvider),
    ClockDelegate by ClockDelegate.EMPTY,
    ShowcaseViewModel,
    ViewModelDiffable,
    HeadlineDelegate by UpcomingProgramHeadlineRedesign(item, logoTargetWidthPx) {

    /**
     * Always null, so only the primary CTA can appear on this card.
     */
    override val secondaryCta: ShowcaseCta?
        get() = null

    override val networkLogoUrl: String?
        get() = item.networkLogoUrl

    /**
     * Read from the nested video item's alternative headline, separately from KickerDelegate,
     * which is EMPTY here.
     */
    override val tuneInKicker: String?
        get() = item.videoItem.alternativeHeadline

    /**
     * Built fresh on each read with only the showcase collection type, then handed to
     * analyticBundleProvider; unlike the primary CTA bundle, it carries no item identifiers.
     */
    override val playbackBundle: Bundle
        get() = bundleOf(
            "collection_type" to CollectionItemsType.SHOWCASE.type
        ).apply {
            analyticBundleProvider.getAnalyticBundle(this)
        }

    /**
     * A missing refId yields an empty content id.
     */
    override val contentId: String
        get() = item.refId.orEmpty()

    /**
     * Compares items with ==, so the result rests on the item's equals; a view model of any other
     * type is never the same.
     */
    override fun areVisualRepresentationsTheSame(other: ViewModel) = (other is UpcomingProgramShowcaseViewModel)
            && (other.item == item)

    // An episode with a known series type that is not a sporting event.
    private fun isEpisode() =
        CollectionItemType.VideoType.EPISODE == CollectionItemType.VideoType.from(item.videoType.orEmpty()) &&
            item.seriesType?.let {
                CollectionItemType.SeriesType.SPORTING_EVENT != CollectionItemType.SeriesType.from(it)
            } == true
}
