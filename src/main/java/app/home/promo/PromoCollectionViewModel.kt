/*
 * Presents one promo collection item to the home screen as a view model. Most interface behaviour
 * comes from Kotlin class delegation to helpers built from the same item, while the class itself
 * answers title layout, title info, card state, description, content identity and analytics. The
 * home redesign experiment is read in buildState on every call, and a switch provider given the
 * same test manager supplies the promo description. getAnalyticsBundle assembles a bundle and then
 * hands it to the injected transformer, whose return value is ignored.
 */
package app.home.promo

import com.privoza.delta.analytics.metrics.optimizely.entites.ABVariationKey
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import app.callback.AutoPlayConfigSource
import app.callback.NullableLong
import app.callback.PlayabilityStateProvider
import app.callback.SettingsProvider
import app.callback.StatsProvider
import app.callback.Transformer
import app.collection.ContentIdentifiable
import com.privoza.delta.common.StringProvider
import com.privoza.delta.modeladaptation.home.model.CollectionItemsType
import com.privoza.delta.modeladaptation.home.model.PromoCollectionItem
import badge.BadgeProvider
import sylanor.BadgeSource
import sylanor.CollectionItemModel
import sylanor.DateRangeProvider
import sylanor.DefaultPlaybackPolicy
import sylanor.DescriptionProvider
import app.sylanor.HeroLogo
import sylanor.HomeAnalytics
import app.sylanor.HomeRedesignSwitchProvider
import app.home.promo.KickerFallbackAnalytics
import sylanor.Metadata
import app.sylanor.ProgressProvider
import app.sylanor.ResumeProgressChecker
import com.privoza.delta.home.showcase.viewmodel.ResumableDelegate
import app.sylanor.SeriesInfoCta
import app.sylanor.ShowcaseCta
import app.sylanor.TileStateProvider
import app.sylanor.TitleCardItemModel
import sylanor.TitleInfoProvider
import sylanor.VideoIdProvider
import app.sylanor.WatchButtonProvider
import progress.VideoProgress
import com.privoza.delta.ui.cms.HomeRedesignABTestManager
import app.home.tiles.PromoTileStateProvider

/**
 * Delegates are fixed at construction: kickerDelegate, resumeProgressDelegate and autoPlayDelegate
 * are themselves the delegates, while the others are new objects built from item or the resume
 * delegate. imageIndex is used only to build PromoMetadata.
 */
class PromoCollectionViewModel(
    override val item: PromoCollectionItem,
    imageIndex: Int,
    private val index: Int,
    private val stringProvider: StringProvider,
    private val analyticBundleProvider: Transformer,
    private val playbackTypeWithDataProvider: SettingsProvider,
    resumeProgressDelegate: NullableLong,
    private val homeRedesignABTestManager: HomeRedesignABTestManager,
    private val autoPlayDelegate: AutoPlayConfigSource,
    private val kickerDelegate: HomeAnalytics,
    private val enabled: Boolean
) : ViewModel(),
    CollectionItemModel,
    Metadata by PromoMetadata(item, imageIndex),
    VideoIdProvider by VideoIdProvider.create(),
    ResumableDelegate by ResumeProgressChecker(resumeProgressDelegate),
    DefaultPlaybackPolicy by DefaultPlaybackPolicy.create(),
    StatsProvider by PlayabilityStateProvider(item),
    DateRangeProvider by DateRangeProvider.create(),
    KickerFallbackAnalytics by PromoKickerFallbackAnalytics(item, kickerDelegate),
    ProgressProvider by VideoProgress(item),
    BadgeSource by BadgeProvider(item),
    DescriptionProvider,
    TileStateProvider,
    TitleInfoProvider,
    ContentIdentifiable,
    HomeAnalytics by kickerDelegate,
    NullableLong by resumeProgressDelegate,
    AutoPlayConfigSource by autoPlayDelegate {

    /**
     * Gets its own ResumeProgressChecker and PlayabilityStateProvider, separate from the ones
     * backing this class's ResumableDelegate and StatsProvider, though built from the same resume
     * delegate and item.
     */
    private val titleLayoutDelegate = WatchButtonProvider(
        stringProvider,
        ResumeProgressChecker(resumeProgressDelegate),
        DefaultPlaybackPolicy.create(),
        PlayabilityStateProvider(item)
    )

    private val progressDelegate =
        SeriesInfoCta.FACTORY.create(item, analyticBundleProvider, stringProvider)

    /**
     * Both text providers are wrapped in lambdas, so neither is constructed here; building one is
     * left to the switch provider when it invokes a lambda.
     */
    private val promoDescriptionDelegate = HomeRedesignSwitchProvider(
        homeRedesignABTestManager,
        { PromoTextProvider(item) },
        { CollectionDescriptionProvider.fromPromo(item) }
    )

    override fun getAlternativeHeadline(): String? = item.videoItem.alternativeHeadline

    override fun getTitleLayout(): ShowcaseCta = titleLayoutDelegate.getButtonState()

    override fun getTitleInfo(): ShowcaseCta = progressDelegate.getButtonState()

    override fun isEnabled(): Boolean = enabled

    // The home redesign experiment decides which card layout is built
    override fun buildState(isShowTitle: Boolean): HeroLogo {
        // The comparison is exact and case-sensitive, so any other variation value builds the
        // TitleCardItemModel layout.
        return if (homeRedesignABTestManager.getVariation(ABVariationKey.HOME_REDESIGN).value == "variation_1") {
            // index reaches only this branch; the TitleCardItemModel layout never receives it.
            PromoTileStateProvider(item, index).buildState(isShowTitle)
        } else {
            TitleCardItemModel(item).buildState(isShowTitle)
        }
    }

    override fun getPromoDescription(isShowTitle: Boolean): String? {
        return promoDescriptionDelegate.getLabel(isShowTitle)
    }

    override fun hasSameContent(other: ViewModel): Boolean {

        // A view model of any other type never counts as the same content, even if it wraps equal
        // data.
        if (other !is PromoCollectionViewModel)
            return false

        // Only the fields listed here are compared; refId, title and id are not, so two items
        // differing only in those still match.
        return other.item.refType == item.refType &&
                other.item.seriesType == item.seriesType &&
                other.item.videoType == item.videoType &&
                other.item.itemImages == item.itemImages &&
                other.item.seriesName == item.seriesName &&
                other.item.seriesType == item.seriesType &&
                other.item.description == item.description &&
                other.item.percentWatched == item.percentWatched &&
                other.item.durationInSeconds == item.durationInSeconds &&
                other.item.isUserAuthEntitled == item.isUserAuthEntitled &&
                other.item.seasonNumber == item.seasonNumber &&
                other.item.episodeName == item.episodeName &&
                other.item.episodeNumber == item.episodeNumber &&
                other.item.detailScreenUrl == item.detailScreenUrl &&
                other.item.network == item.network
    }

    override fun getContentId(): String {
        // A missing refId yields an empty id, so every item with a null refId shares the same
        // content id.
        return item.refId ?: ""
    }

    override fun getAnalyticsBundle(): Bundle {
        // start_date holds the start date's time value, or 0L when there is no start date;
        // page_video_uid falls back to showCode when uId is null.
        return bundleOf(
            "EXTRA_PLAYBACK_TYPE_WITH_DATA" to playbackTypeWithDataProvider.getSettings(),
            "start_date" to (item.startDate?.time ?: 0L),
            "network_logo" to item.networkLogoUrl,
            "name" to item.title,
            "description" to item.description,
            "series_name" to item.seriesName,
            "video_type" to item.videoType,
            "id" to item.id,
            "page_video_uid" to (item.uId ?: item.showCode),
            "collection_type" to CollectionItemsType.SHOWCASE.type
        ).also {
            // The transformer's result is discarded and also returns the same bundle, so its
            // changes take effect only by mutating the bundle passed in.
            analyticBundleProvider.transform(it)
        }
    }
}
