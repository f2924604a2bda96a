/*
 * Adapts a movie collection item into a showcase view model by forwarding each showcase facet to a
 * small delegate object. Each delegate is built from the item, from the injected resume-progress
 * and auto-play delegates, or from fixed EMPTY and NEVER defaults. The hero image is sized by
 * imageTargetWidthPx, and the secondary call to action adds a more-info button wired to the
 * analytic bundle provider. Only four properties are written in the class body, and the playback
 * bundle among them comes from the wrapped MovieShowcaseViewModel.
 */
package com.privoza.delta.home.showcase.viewmodel.movie

import android.os.Bundle

import androidx.lifecycle.ViewModel

import com.privoza.delta.common.StringProvider
import com.privoza.delta.home.AnalyticBundleProvider
import com.privoza.delta.home.AutoPlayDelegate
import com.privoza.delta.home.CollectionItemPlayability
import com.privoza.delta.home.PlayabilityDelegate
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
import com.privoza.delta.modeladaptation.home.model.MovieCollectionItem

/**
 * Kotlin class delegation forwards every interface member to the object after "by" unless the
 * class body overrides it. The primary call to action gets its own ProgressResumable and
 * CollectionItemPlayability instances, separate from the ones behind ResumableDelegate and
 * PlayabilityDelegate, though all of them share the same item and resumeProgressDelegate.
 */
class MovieShowcaseBridge(
    override val item: MovieCollectionItem,
    private val imageTargetWidthPx: Int,
    private val stringProvider: StringProvider,
    private val movieShowcaseViewModel: MovieShowcaseViewModel,
    private val analyticBundleProvider: AnalyticBundleProvider,
    private val resumeProgressDelegate: ResumeProgressDelegate,
    autoPlayDelegate: AutoPlayDelegate,
) : ViewModel(),
    HeroDelegate by SeriesListHero(
        item,
        imageTargetWidthPx
    ),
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
    PrimaryCtaDelegate by
    WatchPrimaryCtaDelegate(
        stringProvider,
        ProgressResumable(resumeProgressDelegate),
        LiveDelegate.NEVER,
        CollectionItemPlayability(item),
    ),
    SecondaryCtaDelegate by CollectionItemSecondaryCtaDelegate.withMoreInfoButton(
        item = item,
        analyticBundleProvider = analyticBundleProvider,
        stringProvider = stringProvider,
    ),
    ClockDelegate by ClockDelegate.EMPTY,
    ShowcaseViewModel,
    ViewModelDiffable {

    // Returns false for any other ViewModel type, including a MovieShowcaseViewModel for the same
    // item. Otherwise it is true only when every listed field is equal, so a change in a field
    // that is not listed, such as refId or videoItem, does not count as a visual change.
    override fun areVisualRepresentationsTheSame(other: ViewModel): Boolean =
        (other as? MovieShowcaseBridge)?.let {
            it.item.refType == item.refType &&
                it.item.seriesType == item.seriesType &&
                it.item.videoType == item.videoType &&
                it.item.itemImages == item.itemImages &&
                it.item.seriesName == item.seriesName &&
                it.item.seriesType == item.seriesType &&
                it.item.description == item.description &&
                it.item.percentWatched == item.percentWatched &&
                it.item.durationInSeconds == item.durationInSeconds &&
                it.item.isUserAuthEntitled == item.isUserAuthEntitled &&
                it.item.detailScreenUrl == item.detailScreenUrl &&
                it.item.network == item.network
        } ?: false

    // Falls back to an empty string when refId is null, so several items without one share the
    // same contentId.
    override val contentId: String
        get() = item.refId ?: ""

    // Declared in the class body, so it takes precedence over any delegated implementation. It is
    // read again on each access and is null whenever alternativeHeadline is null.
    override val tuneInKicker: String?
        get() = item.videoItem.alternativeHeadline

    // Always null here, whatever item.networkLogoUrl holds, even though
    // MovieShowcaseViewModel.getNetworkLogoUrl reads that field.
    override val networkLogoUrl: String? = null

    // Because this is a getter, each read builds a new Bundle and calls the analytic bundle
    // provider again through getPlaybackBundle.
    override val playbackBundle: Bundle
        get() = movieShowcaseViewModel.getPlaybackBundle()
}
