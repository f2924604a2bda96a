/*
 * Represents one movie item of a showcase collection by implementing many small provider
 * interfaces, each answered by forwarding to a helper built eagerly from the same item when the
 * view model is created. NullableLong and AutoPlayConfigSource are delegated wholesale to
 * constructor arguments with Kotlin's by. The playback bundle is obtained from the parent
 * MovieShowcaseViewModel, so that parent has to exist before this view model is constructed.
 */
package app.showcase2

import android.os.Bundle
import androidx.lifecycle.ViewModel
import app.callback.AutoPlayConfigSource
import app.callback.NullableLong
import app.callback.PlayabilityStateProvider
import app.callback.StatsProvider
import app.callback.Transformer
import app.collection.ContentIdentifiable
import app.home.promo.CollectionDescriptionProvider
import app.home.tiles.TitleOnlyTileStateProvider
import app.sylanor.CollectionItemPresenter
import app.sylanor.CollectionItemWrapper
import app.sylanor.CollectionItemWrapper2
import app.sylanor.DateRangeProvider
import app.sylanor.DescriptionProvider
import app.sylanor.DetailProvider
import app.sylanor.Hero
import app.sylanor.HeroImageFactory
import app.sylanor.HeroLogo
import app.sylanor.HomeRedesignSwitchProvider
import app.sylanor.ItemProvider
import app.sylanor.LabelProvider
import app.sylanor.LiveStatusProvider
import app.sylanor.ProgressProvider
import com.privoza.delta.home.showcase.viewmodel.ResumableDelegate
import app.sylanor.ResumeProgressChecker
import app.sylanor.SeriesInfoCta
import app.sylanor.SeriesTitleProvider
import app.sylanor.ShowcaseContent
import app.sylanor.ShowcaseCta
import app.sylanor.ShowcaseHeader
import app.sylanor.ShowcaseMetadata
import app.sylanor.TileStateProvider
import app.sylanor.WatchButtonProvider
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityState
import progress.VideoProgress
import app.showcase.model.TimeLeftVodData
import badge.BadgeProvider
import com.privoza.delta.common.StringProvider
import com.privoza.delta.modeladaptation.home.model.MovieCollectionItem
import java.util.Date
import com.privoza.delta.ui.cms.HomeRedesignABTestManager

/**
 * The index is used only by the hero image factory and the position only by the tile state
 * provider. Explicit overrides below take precedence over any member that the by clauses would
 * otherwise forward.
 */
class MovieCollectionItemViewModel(item: MovieCollectionItem,
                                   private val index: Int,
                                   private val position: Int,
                                   private val stringProvider: StringProvider,
                                   private val movieShowcaseViewModel: MovieShowcaseViewModel,
                                   private val analyticBundleProvider: Transformer,
                                   private val resumeProgressDelegate: NullableLong,
                                   homeRedesignABTestManager: HomeRedesignABTestManager,
                                   private val autoPlayDelegate: AutoPlayConfigSource,
                                   private val autoPlay: Boolean) : ViewModel(),
    ItemProvider,
    ResumableDelegate,
    ProgressProvider,
    LabelProvider,
    SeriesTitleProvider,
    TileStateProvider,
    ShowcaseMetadata,
    StatsProvider,
    LiveStatusProvider,
    DetailProvider,
    NullableLong by resumeProgressDelegate,
    AutoPlayConfigSource by autoPlayDelegate,
    ShowcaseContent,
    ShowcaseHeader,
    DateRangeProvider,
    CollectionItemWrapper,
    ContentIdentifiable {

    /**
     * Exposes the constructor item for an implemented interface, and every helper below is built
     * from this same instance.
     */
    override val item: MovieCollectionItem = item
    private val imageFactory = HeroImageFactory(item, index)
    private val presenter = CollectionItemPresenter(item)
    private val videoProgress = VideoProgress(item)
    private val network = CollectionItemWrapper2(item)
    /**
     * Both description providers are passed as factories, so neither is built here. Which one
     * applies is left to HomeRedesignSwitchProvider together with the A/B test manager.
     */
    private val switchProvider =
        HomeRedesignSwitchProvider(
            homeRedesignABTestManager,
            { DescriptionProvider(item) },
            { CollectionDescriptionProvider.create(item) }
        )
    private val seriesTitleProvider = SeriesTitleProvider.create()
    private val tileStateProvider = TitleOnlyTileStateProvider(item, position)
    private val resumeProgressChecker = ResumeProgressChecker(resumeProgressDelegate)
    private val playabilityStateProvider = PlayabilityStateProvider(item)
    private val liveStatusProvider = LiveStatusProvider.create()
    private val detailProvider = DetailProvider.create()
    /**
     * Constructs its own ResumeProgressChecker and PlayabilityStateProvider instead of reusing the
     * fields above, so the button state is computed from separate objects built from the same
     * inputs.
     */
    private val watchButtonProvider = WatchButtonProvider(
        stringProvider,
        ResumeProgressChecker(resumeProgressDelegate),
        LiveStatusProvider.create(),
        PlayabilityStateProvider(item)
    )
    private val seriesInfoCta = SeriesInfoCta.create(
        item,
        analyticBundleProvider,
        stringProvider
    )
    private val dateRangeProvider = DateRangeProvider.create()

    /**
     * Evaluated on every read through the checker, which wraps the same resumeProgressDelegate
     * that the NullableLong members forward to.
     */
    override val isResumable: Boolean
        get() = resumeProgressChecker.isResumable

    /**
     * Every call builds a fresh bundle in the parent view model, including its playback type and
     * analytics data.
     */
    override fun getPlaybackBundle(): Bundle? = movieShowcaseViewModel.getPlaybackBundle()

    override fun getProgress(): TimeLeftVodData = videoProgress.getProgress()

    override fun buildState(showing: Boolean): HeroLogo = tileStateProvider.buildState(showing)

    override fun getAlternativeHeadline(): String? = item.videoItem.alternativeHeadline

    /**
     * Compares the listed item fields one by one and returns false for any other ViewModel type.
     * refId is not compared, so two items with different ids but equal fields count as the same
     * content. A change in percentWatched alone, for example from 40 to 41, makes the result
     * false.
     */
    override fun hasSameContent(other: ViewModel) =
            other is MovieCollectionItemViewModel
                    && other.item.refType == item.refType
                    && other.item.seriesType == item.seriesType
                    && other.item.videoType == item.videoType
                    && other.item.itemImages == item.itemImages
                    && other.item.seriesName == item.seriesName
                    && other.item.seriesType == item.seriesType
                    && other.item.description == item.description
                    && other.item.percentWatched == item.percentWatched
                    && other.item.durationInSeconds == item.durationInSeconds
                    && other.item.isUserAuthEntitled == item.isUserAuthEntitled
                    && other.item.detailScreenUrl == item.detailScreenUrl
                    && other.item.network == item.network


    override fun isLive(): Boolean = liveStatusProvider.isLive()

    /**
     * Uses refId as the content id and returns an empty string when it is null.
     */
    override fun getContentId(): String = item.refId.orEmpty()

    override fun getHero(): Hero = imageFactory.getHero()

    override fun getBadge(): BadgeProvider = presenter.getBadge()

    override fun getDisplayTitle(): String = detailProvider.getDisplayTitle()

    override fun getSeriesTitle(): String = seriesTitleProvider.getSeriesTitle()

    /**
     * Returns the constructor flag rather than asking autoPlayDelegate.
     */
    override fun isAutoPlay(): Boolean = autoPlay

    override fun provideStats(): PlayabilityState = playabilityStateProvider.provideStats()

    override fun getAvailableDate(): Date = dateRangeProvider.getAvailableDate()

    override fun getExpiryDate(): Date = dateRangeProvider.getExpiryDate()

    override fun getSeriesButtonState(): ShowcaseCta = seriesInfoCta.getButtonState()

    /**
     * The label comes from whichever description provider the switch provider selects.
     */
    override fun getLabel(showing: Boolean): String = switchProvider.getLabel(showing)

    /**
     * Nullable, so callers must handle an item that has no watch percentage.
     */
    override fun getPercentWatched(): Int? = videoProgress.getPercentWatched()

    override fun getButtonState(): ShowcaseCta = watchButtonProvider.getButtonState()

}
