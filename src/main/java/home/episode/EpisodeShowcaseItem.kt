/*
 * Wraps one EpisodeCollectionItem as a showcase tile ViewModel, delegating almost every interface
 * to a helper built from that same item, so the class itself adds only equality, an id, the
 * headline, the auto-play flag and the playback bundle. HomeRedesignSwitchProvider picks the
 * TitleFormatter, choosing between EpisodeSubtitleFormatter and CollectionDescriptionProvider.
 * resumeProgressDelegate is shared: it backs NullableLong directly, and separate
 * ResumeProgressChecker instances wrap it for ResumableDelegate and for the watch button. Playback
 * arguments are read from episodeShowcaseViewModel, not from item.
 */
package home.episode

import com.privoza.delta.ui.cms.HomeRedesignABTestManager
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import app.callback.AutoPlayConfigSource
import app.callback.NullableLong
import app.callback.PlayabilityStateProvider
import app.callback.StatsProvider
import app.callback.Transformer
import app.home.tiles.SeriesTileStateProvider
import app.sylanor.CollectionItemContent
import app.sylanor.CollectionItemMetrics
import app.sylanor.CollectionItemModel
import app.sylanor.CollectionItemPresenter
import app.sylanor.CollectionItemWrapper2
import app.sylanor.DefaultPlaybackPolicy
import app.sylanor.DetailCollectionItemModel
import app.sylanor.FallbackImage
import app.sylanor.HomeAnalytics
import app.sylanor.HomeRedesignSwitchProvider
import com.privoza.delta.home.showcase.viewmodel.ResumableDelegate
import app.sylanor.PageUidProvider
import app.sylanor.PrimaryActionProvider
import app.sylanor.ProgressProvider
import app.sylanor.ResumeProgressChecker
import app.sylanor.SecondaryActionProvider
import app.sylanor.SeriesInfoCta
import app.sylanor.ShowcaseDateProvider
import app.sylanor.TileStateProvider
import app.sylanor.TitleFormatter
import app.sylanor.WatchButtonProvider
import com.privoza.delta.common.StringProvider
import com.privoza.delta.modeladaptation.home.model.CollectionItemsType
import com.privoza.delta.modeladaptation.home.model.EpisodeCollectionItem
import app.home.promo.CollectionDescriptionProvider
import progress.VideoProgress

/**
 * position feeds DetailCollectionItemModel and index feeds SeriesTileStateProvider;
 * homeRedesignABTestManager and autoPlayDelegate have no val, so they are used only while setting
 * up delegation and are not kept as properties.
 */
class EpisodeShowcaseItem(
    override val item: EpisodeCollectionItem,
    private val position: Int,
    private val index: Int,
    private val stringProvider: StringProvider,
    private val episodeShowcaseViewModel: EpisodeShowcaseViewModel,
    private val analyticBundleProvider: Transformer,
    private val resumeProgressDelegate: NullableLong,
    homeRedesignABTestManager: HomeRedesignABTestManager,
    autoPlayDelegate: AutoPlayConfigSource,
    private val autoPlayEnabled: Boolean
) : ViewModel(),
    CollectionItemModel by DetailCollectionItemModel(item, position),
    CollectionItemContent by CollectionItemPresenter(item),
    ProgressProvider by VideoProgress(item),
    TitleFormatter by HomeRedesignSwitchProvider(
        homeRedesignABTestManager = homeRedesignABTestManager,
        activeBuilder = { EpisodeSubtitleFormatter(item) },
        inactiveBuilder = { CollectionDescriptionProvider.create(item) }
    ),
    PageUidProvider by PageUidProvider.create(),
    TileStateProvider by SeriesTileStateProvider(item, index),
    ResumableDelegate by ResumeProgressChecker(resumeProgressDelegate),
    StatsProvider by PlayabilityStateProvider(item),
    DefaultPlaybackPolicy by DefaultPlaybackPolicy.create(),
    HomeAnalytics by HomeAnalytics.create(),
    ShowcaseDateProvider by ShowcaseDateProvider.create(),
    FallbackImage,
    CollectionItemMetrics by CollectionItemWrapper2(item),
    NullableLong by resumeProgressDelegate,
    AutoPlayConfigSource by autoPlayDelegate,
    PrimaryActionProvider by SeriesInfoCta.FACTORY.create(item, analyticBundleProvider, stringProvider),
    SecondaryActionProvider by WatchButtonProvider(
        stringProvider = stringProvider,
        resumeProgress = ResumeProgressChecker(resumeProgressDelegate),
        liveStatus = DefaultPlaybackPolicy.create(),
        metadata = PlayabilityStateProvider(item)
    ) {

    // Returns false for any ViewModel that is not an EpisodeShowcaseItem; otherwise only the
    // listed item fields count, so a change elsewhere in item, such as in videoItem, which
    // supplies the headline, still leaves the content counted as the same.
    override fun isContentSame(other: ViewModel) = (other as? EpisodeShowcaseItem)?.let {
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
            it.item.seasonNumber == item.seasonNumber &&
            it.item.episodeName == item.episodeName &&
            it.item.episodeNumber == item.episodeNumber &&
            it.item.detailScreenUrl == item.detailScreenUrl &&
            it.item.network == item.network
    } ?: false

    // Keys on refType together with the series, season and episode, since no dedicated id is used.
    // A null refType falls back to an empty string.
    override fun getContentId() =
        "${item.refType ?: ""}:${item.seriesName}:${item.seasonNumber}:${item.episodeNumber}"

    override fun getHeadline() = item.videoItem.alternativeHeadline

    // Returns the flag given to the constructor, fixed for the life of this item.
    override fun isAutoPlayEnabled() = autoPlayEnabled

    // page_video_uid takes the episode's uId and falls back to showCode when uId is null; both
    // values come from episodeShowcaseViewModel.getEpisodeItem(), not from item.
    override fun buildPlaybackArguments(): Bundle = bundleOf(
        "EXTRA_PLAYBACK_TYPE_WITH_DATA" to episodeShowcaseViewModel.getPlaybackType(),
        "page_video_uid" to (episodeShowcaseViewModel.getEpisodeItem().uId ?: episodeShowcaseViewModel.getEpisodeItem().showCode)
    ).apply {
        putString("collection_type", CollectionItemsType.SHOWCASE.type)
        // The transformer runs after the fixed keys are set and its return value is discarded, so
        // only what it writes into this bundle reaches the caller, and any key it reuses replaces
        // the value set above.
        analyticBundleProvider.transform(this)
    }
}
