/*
 * Presents a live-now collection item as a showcase card by implementing many small showcase
 * delegate interfaces and forwarding each one to a helper built from the same item. Item-derived
 * helpers (hero, badge, bookmark, network id, subscript, headline, playability and both CTAs) are
 * created once at construction. Resume progress, metadata, kicker, resumability, liveness and
 * clock come from fixed shared delegates instead. The wrapped LiveNowShowcaseViewModel supplies
 * the network logo, the playback bundle and the navigation target for the primary CTA, and
 * auto-play calls go straight to the injected AutoPlayDelegate.
 */
package com.privoza.delta.home.showcase.viewmodel.livenow

import android.os.Bundle
import androidx.lifecycle.ViewModel
import com.privoza.delta.authentication.entitlement.TvNetworkId
import com.privoza.delta.common.StringProvider
import com.privoza.delta.home.AnalyticBundleProvider
import com.privoza.delta.home.AutoPlayDelegate
import com.privoza.delta.home.CollectionItemPlayability
import com.privoza.delta.home.PlayabilityDelegate
import com.privoza.delta.home.ResumeProgressDelegate
import com.privoza.delta.home.foundation.viewmodel.ViewModelDiffable
import com.privoza.delta.home.showcase.experiment.entities.TimeLeftVodData
import com.privoza.delta.home.showcase.experiment.headline.LiveNowHeadlineRedesign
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
import com.privoza.delta.home.showcase.viewmodel.ResumableDelegate
import com.privoza.delta.home.showcase.viewmodel.SecondaryCtaDelegate
import com.privoza.delta.home.showcase.viewmodel.ShowcaseCta
import com.privoza.delta.home.showcase.viewmodel.ShowcaseViewModel
import com.privoza.delta.home.showcase.viewmodel.SubscriptDelegate
import com.privoza.delta.home.showcase.viewmodel.TvNetworkIdDelegate
import com.privoza.delta.home.showcase.viewmodel.VideoListHero
import com.privoza.delta.home.showcase.viewmodel.WatchPrimaryCtaDelegate
import com.privoza.delta.home.showcase.viewmodel.showcase.ShowcaseBookmark
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityState
import com.privoza.delta.modeladaptation.home.model.LiveNowCollectionItem
import com.privoza.delta.view.badge.source.BadgeSource

/**
 * Pairs per-item helpers with shared constants such as NEVER, ALWAYS and EMPTY, so resumability,
 * liveness, kicker, metadata, resume progress and clock never vary with the item.
 */
class LiveNowShowcaseBridge(
    override val item: LiveNowCollectionItem,
    imageTargetWidthPx: Int,
    logoTargetWidthPx: Int,
    stringProvider: StringProvider,
    private val liveNowShowcaseViewModel: LiveNowShowcaseViewModel,
    analyticBundleProvider: AnalyticBundleProvider,
    autoPlayDelegate: AutoPlayDelegate,
) : ViewModel(),
    HeroDelegate,
    BadgeSourceDelegate,
    BookmarkDelegate,
    ResumeProgressDelegate,
    TvNetworkIdDelegate,
    SubscriptDelegate,
    MetadataDelegate,
    HeadlineDelegate,
    ResumableDelegate,
    PlayabilityDelegate,
    LiveDelegate,
    KickerDelegate,
    PrimaryCtaDelegate,
    SecondaryCtaDelegate,
    AutoPlayDelegate by autoPlayDelegate,
    ClockDelegate by ClockDelegate.EMPTY,
    ShowcaseViewModel,
    ViewModelDiffable {

    /**
     * Read through to the wrapped view model on every access, so the value is never null in
     * practice: the view model turns a missing logo URL into an empty string.
     */
    override val networkLogoUrl: String?
        get() = liveNowShowcaseViewModel.networkLogoUrl

    /**
     * Each read builds a fresh Bundle in the view model and passes it through the analytics
     * provider again, so callers should read it once per playback request.
     */
    override val playbackBundle: Bundle
        get() = liveNowShowcaseViewModel.playbackBundle

    /**
     * Keys on refType with an empty-string fallback, whereas LiveNowShowcaseViewModel keys its own
     * contentId on refId, so the two can report different ids for the same item.
     */
    override val contentId: String get() = item.refType.orEmpty()

    /**
     * Only the listed item fields decide visual sameness, so two bridges whose items differ only
     * in fields such as title, startDate or playabilityState compare as the same and the card is
     * not redrawn.
     */
    override fun areVisualRepresentationsTheSame(other: ViewModel): Boolean =
        other is LiveNowShowcaseBridge &&
            other.item.refType == item.refType &&
            other.item.seriesType == item.seriesType &&
            other.item.videoType == item.videoType &&
            other.item.itemImages == item.itemImages &&
            other.item.seriesName == item.seriesName &&
            other.item.seriesType == item.seriesType &&
            other.item.description == item.description &&
            other.item.durationInSeconds == item.durationInSeconds &&
            other.item.isUserAuthEntitled == item.isUserAuthEntitled &&
            other.item.detailScreenUrl == item.detailScreenUrl &&
            other.item.network == item.network

    /**
     * These helpers are built in declaration order during construction, each wrapping the same
     * item; the overriding getters below only read them when called.
     */
    private val videoListHero = VideoListHero(item, imageTargetWidthPx)
    private val collectionItemBadgeSourceDelegate = CollectionItemBadgeSourceDelegate(item)
    private val showcaseBookmark = ShowcaseBookmark(item)
    private val resumeProgressDelegate = ResumeProgressDelegate.EMPTY
    private val collectionItemTvNetworkIdDelegate = CollectionItemTvNetworkIdDelegate(item)
    private val descriptionSubscript = DescriptionSubscript(item)
    private val metadataDelegate = MetadataDelegate.EMPTY
    private val liveNowHeadlineRedesign = LiveNowHeadlineRedesign(item, logoTargetWidthPx)
    private val resumableDelegate = ResumableDelegate.NEVER
    private val collectionItemPlayability = CollectionItemPlayability(item)
    private val liveDelegate = LiveDelegate.ALWAYS
    private val kickerDelegate = KickerDelegate.EMPTY
    /**
     * Built with its own NEVER and ALWAYS constants and a second CollectionItemPlayability for the
     * item. navigationDelegate() runs here exactly once, so the feature flags and playability
     * state at construction fix the primary CTA's navigation for the life of this bridge.
     */
    private val watchPrimaryCtaDelegate = WatchPrimaryCtaDelegate(
        stringProvider = stringProvider,
        resumable = ResumableDelegate.NEVER,
        live = LiveDelegate.ALWAYS,
        playability = CollectionItemPlayability(item),
        navigationDelegate = liveNowShowcaseViewModel.navigationDelegate(),
    )

    /**
     * Uses the more-info variant of the secondary CTA, which gets the analytics provider for its
     * own tracking.
     */
    private val collectionItemSecondaryCtaDelegate = CollectionItemSecondaryCtaDelegate.withMoreInfoButton(
        item = item,
        analyticBundleProvider = analyticBundleProvider,
        stringProvider = stringProvider,
    )

    /**
     * Each override below is a plain pass-through to the matching helper field, so changing a card
     * property means swapping the helper rather than editing the getter.
     */
    override val badgeSource: BadgeSource
        get() = collectionItemBadgeSourceDelegate.badgeSource
    override val displayProgressBookmark: Int?
        get() = showcaseBookmark.displayProgressBookmark
    override val resumeProgress: Long?
        get() = resumeProgressDelegate.resumeProgress
    override val tvNetworkId: TvNetworkId
        get() = collectionItemTvNetworkIdDelegate.tvNetworkId
    override val timeLeftVodData: TimeLeftVodData
        get() = showcaseBookmark.timeLeftVodData
    override val metadata: String?
        get() = metadataDelegate.metadata
    override val hero: Hero
        get() = videoListHero.hero
    override val isResumable: Boolean
        get() = resumableDelegate.isResumable
    override val playabilityState: PlayabilityState
        get() = collectionItemPlayability.playabilityState
    override val isLive: Boolean
        get() = liveDelegate.isLive
    override val kicker: String?
        get() = kickerDelegate.kicker
    override val primaryCta: ShowcaseCta?
        get() = watchPrimaryCtaDelegate.primaryCta
    override val secondaryCta: ShowcaseCta?
        get() = collectionItemSecondaryCtaDelegate.secondaryCta

    /**
     * The logo width given at construction reaches the headline through LiveNowHeadlineRedesign.
     * The isTablet flag is passed on unchanged to the headline and subscript helpers.
     */
    override fun getHeadline(isTablet: Boolean): Headline = liveNowHeadlineRedesign.getHeadline(isTablet)
    override fun getSubscript(isTablet: Boolean): String? = descriptionSubscript.getSubscript(isTablet)
}
