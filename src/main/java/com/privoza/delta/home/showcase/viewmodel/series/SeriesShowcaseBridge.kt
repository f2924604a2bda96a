/*
 * Presents one series item as a showcase ViewModel. Every interface member is forwarded to a
 * private delegate that is built once from the same item and injected collaborators. Several
 * delegates are fixed constants: empty metadata, kicker and clock, never live, and auto-play
 * disabled. The playback bundle and resume progress come from the injected view model and progress
 * delegate. The item-derived parts describe the item as it was when the bridge was created.
 * areVisualRepresentationsTheSame lets a diffing list decide whether two bridges draw the same
 * content.
 */
package com.privoza.delta.home.showcase.viewmodel.series

import android.os.Bundle

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel

import com.privoza.delta.authentication.entitlement.TvNetworkId
import com.privoza.delta.common.StringProvider
import com.privoza.delta.home.AnalyticBundleProvider
import com.privoza.delta.home.AutoPlayConfiguration
import com.privoza.delta.home.AutoPlayDelegate
import com.privoza.delta.home.CollectionItemPlayability
import com.privoza.delta.home.PlayabilityDelegate
import com.privoza.delta.home.ResumeProgressDelegate
import com.privoza.delta.home.foundation.viewmodel.ViewModelDiffable
import com.privoza.delta.home.showcase.experiment.entities.TimeLeftVodData
import com.privoza.delta.home.showcase.experiment.headline.TitleLogoHeadlineRedesign
import com.privoza.delta.home.showcase.viewmodel.BadgeSourceDelegate
import com.privoza.delta.home.showcase.viewmodel.BookmarkDelegate
import com.privoza.delta.home.showcase.viewmodel.ClockDelegate
import com.privoza.delta.home.showcase.viewmodel.CollectionItemBadgeSourceDelegate
import com.privoza.delta.home.showcase.viewmodel.CollectionItemSecondaryCtaDelegate
import com.privoza.delta.home.showcase.viewmodel.CollectionItemTvNetworkIdDelegate
import com.privoza.delta.home.showcase.viewmodel.DescriptionSubscript
import com.privoza.delta.home.showcase.viewmodel.Headline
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
import com.privoza.delta.home.showcase.viewmodel.ShowcaseCta
import com.privoza.delta.home.showcase.viewmodel.ShowcaseViewModel
import com.privoza.delta.home.showcase.viewmodel.SubscriptDelegate
import com.privoza.delta.home.showcase.viewmodel.TvNetworkIdDelegate
import com.privoza.delta.home.showcase.viewmodel.WatchPrimaryCtaDelegate
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityState
import com.privoza.delta.modeladaptation.home.model.SeriesCollectionItem
import com.privoza.delta.view.badge.source.BadgeSource

import io.reactivex.Maybe

import java.util.Date

@StabilityInferred(parameters = 0)
class SeriesShowcaseBridge(
    override val item: SeriesCollectionItem,
    private val imageTargetWidthPx: Int,
    private val logoTargetWidthPx: Int,
    private val stringProvider: StringProvider,
    private val seriesShowcaseViewModel: SeriesShowcaseViewModel,
    private val resumeProgressDelegate: ResumeProgressDelegate,
    private val analyticBundleProvider: AnalyticBundleProvider
) : ViewModel(), HeroDelegate, BadgeSourceDelegate, BookmarkDelegate, TvNetworkIdDelegate, SubscriptDelegate,
    MetadataDelegate, HeadlineDelegate, ResumableDelegate, PlayabilityDelegate, LiveDelegate, KickerDelegate,
    ResumeProgressDelegate, AutoPlayDelegate, PrimaryCtaDelegate, SecondaryCtaDelegate, ClockDelegate, ShowcaseViewModel,
    ViewModelDiffable {

    /**
     * The hero is computed when this delegate is created, so its URIs use imageTargetWidthPx and
     * the item as they were at construction.
     */
    private val heroDelegate = SeriesDetailHero(item = item, targetWidthPx = imageTargetWidthPx)
    private val badgeSourceDelegate = CollectionItemBadgeSourceDelegate(item = item)
    private val bookmarkDelegate = SeriesShowcaseBookmark(item = item)
    private val tvNetworkIdDelegate = CollectionItemTvNetworkIdDelegate(item = item)
    private val subscriptDelegate = DescriptionSubscript(item = item)
    private val metadataDelegate = MetadataDelegate.EMPTY
    /**
     * The headline logo is sized by logoTargetWidthPx, separately from the hero image width.
     */
    private val headlineDelegate = TitleLogoHeadlineRedesign(item = item, logoTargetWidthPx = logoTargetWidthPx)
    /**
     * isResumable reads its progress from the injected resumeProgressDelegate, the same source
     * resumeProgress returns.
     */
    private val resumableDelegate = ProgressResumable(resumeProgressDelegate = resumeProgressDelegate)
    private val playabilityDelegate = CollectionItemPlayability(item)
    /**
     * This single instance backs isLive and is also handed to the primary CTA, so both read the
     * same live state.
     */
    private val liveDelegate = LiveDelegate.NEVER
    private val kickerDelegate = KickerDelegate.EMPTY
    private val autoPlayDelegate = AutoPlayDelegate.DISABLED
    /**
     * The CTA gets its own ProgressResumable and CollectionItemPlayability. They are built from
     * the same resumeProgressDelegate and item as resumableDelegate and playabilityDelegate.
     */
    private val primaryCtaDelegate = WatchPrimaryCtaDelegate(
        stringProvider = stringProvider,
        resumable = ProgressResumable(resumeProgressDelegate = resumeProgressDelegate),
        live = liveDelegate,
        playability = CollectionItemPlayability(item)
    )
    /**
     * The secondary CTA is a deep-link button built from the item, the analytics bundle provider
     * and localized strings.
     */
    private val secondaryCtaDelegate = CollectionItemSecondaryCtaDelegate.withDeepLinkButton(
        item = item,
        analyticBundleProvider = analyticBundleProvider,
        stringProvider = stringProvider
    )
    private val clockDelegate = ClockDelegate.EMPTY

    /**
     * Read through on every access, so the bundle reflects seriesShowcaseViewModel's current state
     * rather than a copy.
     */
    override val playbackBundle: Bundle
        get() = seriesShowcaseViewModel.playbackBundle

    /**
     * The item's refType serves as the content id, and a null refType becomes "".
     */
    override val contentId: String
        get() = item.refType ?: ""

    /**
     * This is taken from the show's alternative headline and does not go through kickerDelegate,
     * which backs kicker separately.
     */
    override val tuneInKicker: String?
        get() {
            return item.showItem.alternativeHeadline
        }

    /**
     * A series showcase exposes no network logo URL.
     */
    override val networkLogoUrl: String? = null

    /**
     * The answer comes from AutoPlayDelegate.DISABLED, not from the item.
     */
    override fun getAutoPlayConfiguration(): Maybe<AutoPlayConfiguration> =
        autoPlayDelegate.getAutoPlayConfiguration()

    override val badgeSource: BadgeSource
        get() = badgeSourceDelegate.badgeSource

    override val clockDate: Date?
        get() = clockDelegate.clockDate

    override val displayProgressBookmark: Int?
        get() = bookmarkDelegate.displayProgressBookmark

    override fun getHeadline(isTablet: Boolean): Headline = headlineDelegate.getHeadline(isTablet)

    override val hero: Hero
        get() = heroDelegate.hero

    override val kicker: String?
        get() = kickerDelegate.kicker

    override val metadata: String?
        get() = metadataDelegate.metadata

    override val playabilityState: PlayabilityState
        get() = playabilityDelegate.playabilityState

    override val primaryCta: ShowcaseCta?
        get() = primaryCtaDelegate.primaryCta

    /**
     * This reads the injected delegate directly rather than through resumableDelegate.
     */
    override val resumeProgress: Long?
        get() = resumeProgressDelegate.resumeProgress

    override val secondaryCta: ShowcaseCta?
        get() = secondaryCtaDelegate.secondaryCta

    override fun getSubscript(isTablet: Boolean): String? = subscriptDelegate.getSubscript(isTablet)

    /**
     * Each read runs the bookmark calculator again with the item's current duration, bookmark and
     * percentage.
     */
    override val timeLeftVodData: TimeLeftVodData
        get() = bookmarkDelegate.timeLeftVodData

    override val tvNetworkId: TvNetworkId
        get() = tvNetworkIdDelegate.tvNetworkId

    override val isLive: Boolean
        get() = liveDelegate.isLive

    override val isResumable: Boolean
        get() = resumableDelegate.isResumable

    /**
     * Any other is compared field by field against this item. Something that is not a
     * SeriesShowcaseBridge gives false.
     */
    override fun areVisualRepresentationsTheSame(other: ViewModel): Boolean {
        // Captured before run, because inside the block `item` refers to the other bridge's item.
        val current = this.item
        return (other as? SeriesShowcaseBridge)?.run {
            // Only the listed fields count. A change confined to unlisted fields, such as
            // bookmarkInSecond, durationInSeconds or showItem, is reported as the same
            // representation.
            item.refType == current.refType &&
                item.seriesType == current.seriesType &&
                item.videoType == current.videoType &&
                item.itemImages == current.itemImages &&
                item.seriesName == current.seriesName &&
                item.seriesType == current.seriesType &&
                item.description == current.description &&
                item.percentWatched == current.percentWatched &&
                item.isUserAuthEntitled == current.isUserAuthEntitled &&
                item.detailScreenUrl == current.detailScreenUrl &&
                item.network == current.network &&
                item.thumbnailUrl == current.thumbnailUrl &&
                item.seasonCount == current.seasonCount &&
                item.episodeCount == current.episodeCount &&
                item.displaySeasonEpisodeMetaData == current.displaySeasonEpisodeMetaData &&
                item.title == current.title
        } ?: false
    }
}
