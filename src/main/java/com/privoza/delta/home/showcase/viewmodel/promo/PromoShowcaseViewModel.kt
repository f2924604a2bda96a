/*
 * Builds a promo showcase card's view model mostly through Kotlin interface delegation, so each
 * display concern is forwarded to a helper made from the same PromoCollectionItem: hero image,
 * badge source, bookmark, headline, resume progress, playability and calls to action. Metadata and
 * clock use their EMPTY objects, and live uses NEVER. The class itself supplies only the diff
 * check, the subscript, the network logo, the playback bundle, the content id and the tune-in
 * kicker. The one kickerDelegate feeds the badge source and is also exposed directly, and
 * resumeProgressDelegate backs both the resumable state and the primary call to action.
 */
package com.privoza.delta.home.showcase.viewmodel.promo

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
import com.privoza.delta.home.showcase.experiment.headline.PromoHeadlineRedesign
import com.privoza.delta.home.showcase.viewmodel.BadgeSourceDelegate
import com.privoza.delta.home.showcase.viewmodel.BookmarkDelegate
import com.privoza.delta.home.showcase.viewmodel.ClockDelegate
import com.privoza.delta.home.showcase.viewmodel.CollectionItemSecondaryCtaDelegate
import com.privoza.delta.home.showcase.viewmodel.CollectionItemTvNetworkIdDelegate
import com.privoza.delta.home.showcase.viewmodel.HeadlineDelegate
import com.privoza.delta.home.showcase.viewmodel.HeroDelegate
import com.privoza.delta.home.showcase.viewmodel.KickerDelegate
import com.privoza.delta.home.showcase.viewmodel.LiveDelegate
import com.privoza.delta.home.showcase.viewmodel.MetadataDelegate
import com.privoza.delta.home.showcase.viewmodel.PrimaryCtaDelegate
import com.privoza.delta.home.showcase.viewmodel.ProgressResumable
import com.privoza.delta.home.showcase.viewmodel.ResumableDelegate
import com.privoza.delta.home.showcase.viewmodel.SecondaryCtaDelegate
import com.privoza.delta.home.showcase.viewmodel.ShowcaseViewModel
import com.privoza.delta.home.showcase.viewmodel.TvNetworkIdDelegate
import com.privoza.delta.home.showcase.viewmodel.WatchPrimaryCtaDelegate
import com.privoza.delta.home.showcase.viewmodel.showcase.ShowcaseBookmark
import com.privoza.delta.modeladaptation.home.model.CollectionItemsType
import com.privoza.delta.modeladaptation.home.model.PromoCollectionItem

/**
 * Constructor parameters without val, such as imageTargetWidthPx, autoPlayDelegate and
 * kickerDelegate, are used only to build delegates. The primary call to action constructs its own
 * ProgressResumable and CollectionItemPlayability from the same inputs as the ones used for
 * ResumableDelegate and PlayabilityDelegate.
 */
@StabilityInferred(parameters = 0)
class PromoShowcaseViewModel(
    override val item: PromoCollectionItem,
    imageTargetWidthPx: Int,
    private val logoTargetWidthPx: Int,
    private val stringProvider: StringProvider,
    private val analyticBundleProvider: AnalyticBundleProvider,
    private val playbackTypeWithDataProvider: PlaybackTypeWithDataProvider,
    private val resumeProgressDelegate: ResumeProgressDelegate,
    autoPlayDelegate: AutoPlayDelegate,
    kickerDelegate: KickerDelegate
) : ViewModel(),
    HeroDelegate by PromoHero(item, imageTargetWidthPx),
    BadgeSourceDelegate by PromoBadgeSourceDelegate(
        item = item,
        kickerDelegate = kickerDelegate
    ),
    BookmarkDelegate by ShowcaseBookmark(item),
    TvNetworkIdDelegate by CollectionItemTvNetworkIdDelegate(item),
    MetadataDelegate by MetadataDelegate.EMPTY,
    HeadlineDelegate by PromoHeadlineRedesign(item, logoTargetWidthPx),
    ResumableDelegate by ProgressResumable(resumeProgressDelegate),
    PlayabilityDelegate by CollectionItemPlayability(item),
    LiveDelegate by LiveDelegate.NEVER,
    KickerDelegate by kickerDelegate, ResumeProgressDelegate by resumeProgressDelegate,
    AutoPlayDelegate by autoPlayDelegate,
    PrimaryCtaDelegate by WatchPrimaryCtaDelegate(
        stringProvider,
        ProgressResumable(resumeProgressDelegate),
        LiveDelegate.NEVER,
        CollectionItemPlayability(item)
    ),
    SecondaryCtaDelegate by CollectionItemSecondaryCtaDelegate.withDeepLinkButton(
        item = item,
        analyticBundleProvider = analyticBundleProvider,
        stringProvider = stringProvider
    ),
    ClockDelegate by ClockDelegate.EMPTY,
    ShowcaseViewModel, ViewModelDiffable {

    // Returns true only when other is also a promo showcase and every listed item field matches by
    // equals. Item fields left out here, such as title or promoDescription, do not count as a
    // visual difference in this check.
    override fun areVisualRepresentationsTheSame(other: ViewModel): Boolean =
        other is PromoShowcaseViewModel &&
            other.item.refType == this.item.refType &&
            other.item.seriesType == this.item.seriesType &&
            other.item.videoType == this.item.videoType &&
            other.item.itemImages == this.item.itemImages &&
            other.item.seriesName == this.item.seriesName &&
            other.item.seriesType == this.item.seriesType &&
            other.item.description == this.item.description &&
            other.item.percentWatched == this.item.percentWatched &&
			other.item.durationInSeconds == this.item.durationInSeconds &&
            other.item.isUserAuthEntitled == this.item.isUserAuthEntitled &&
            other.item.seasonNumber == this.item.seasonNumber &&
            other.item.episodeName == this.item.episodeName &&
            other.item.episodeNumber == this.item.episodeNumber &&
            other.item.detailScreenUrl == this.item.detailScreenUrl &&
            other.item.network == this.item.network

    // Produces a label such as "S2 E5 Pilot" for season 2, episode 5 named Pilot. A null or zero
    // number drops its part, so a null name with season 2 and episode 5 gives "S2 E5 ", and all
    // three missing give an empty string.
    private fun getEpisodeInfo(): String {
        return buildString {
            // The elvis default of 0 makes a null season fail the positive test, so null and zero
            // behave the same.
            if ((item.seasonNumber ?: 0) > 0) {
                append("S${item.seasonNumber} ")
            }
            if ((item.episodeNumber ?: 0) > 0) {
                append("E${item.episodeNumber} ")
            }
            append(item.episodeName ?: "")
        }
    }

    // Editorial variants return promoDescription as is, even when it is null or blank. Other items
    // use a non-blank promo description first and fall back to the episode label, so that branch
    // never yields null.
    override fun getSubscript(isTablet: Boolean): String? =
        if (item.isEditorialVariant) {
            item.promoDescription
        } else {
            item.promoDescription?.takeIf { !it.isNullOrBlank() }
                ?: getEpisodeInfo()
        }

    // Declared nullable, but a missing logo URL becomes an empty string, so callers never see null
    // here.
    override val networkLogoUrl: String?
        get() {
        return item.networkLogoUrl.orEmpty()
    }

    // Builds a new bundle on each access. start_date is 0 when the item has no start date, and
    // page_video_uid falls back to showCode when uId is null.
    override val playbackBundle: Bundle
        get() {
        val bundle = bundleOf(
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
        // The analytics provider receives the bundle built above before it is returned; its result
        // is not kept, and the same bundle object is what callers get.
        analyticBundleProvider.getAnalyticBundle(bundle)
        return bundle
    }

    override val contentId: String
        get() {
            // A null refType gives an empty id instead of null.
            return item.refType.orEmpty()
        }

	// Read from the nested video item's alternative headline, not from the promo's own fields.
	override val tuneInKicker: String?
		get() {
		return item.videoItem.alternativeHeadline
	}
}
