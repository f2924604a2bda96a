/*
 * A ViewModel that wraps one ClipCollectionItem and answers a wide set of interface queries for a
 * showcase tile. It answers most queries by forwarding to a helper object. Each helper is built
 * once in a field initializer from the item, the position or index, or the injected providers, and
 * none is reassigned. The NullableLong and AutoPlayConfigSource members go to constructor
 * arguments through Kotlin interface delegation. The analytics bundle and the content comparison
 * read the item's fields directly, and getContentId and isAutoPlayEnabled also answer without a
 * helper.
 */
package showcase.item

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import badge.BadgeProvider
import app.callback.AutoPlayConfigSource
import app.callback.NullableLong
import app.callback.PlayabilityStateProvider
import app.callback.SettingsProvider
import app.callback.StatsProvider
import app.callback.Transformer
import app.collection.ContentIdentifiable
import app.home.tiles.TitleOnlyTileStateProvider
import app.sylanor.CollectionItemModel
import app.sylanor.CollectionItemPresenter
import app.sylanor.CollectionItemWrapper
import app.sylanor.CollectionItemWrapper2
import app.sylanor.ChannelItemMapper
import app.sylanor.ContentComparable
import app.sylanor.ContentKeyProvider
import app.sylanor.DefaultPlaybackPolicy
import app.sylanor.DetailCollectionItemModel
import app.sylanor.FallbackImage
import app.sylanor.BadgeSource
import app.sylanor.HeroLogo
import app.sylanor.Hero
import app.sylanor.HomeAnalytics
import app.sylanor.ProgressProvider
import app.sylanor.ResumeProgressChecker
import app.sylanor.SeriesInfoCta
import app.sylanor.ShowcaseCta
import app.sylanor.TileStateProvider
import app.sylanor.TitleProvider
import app.sylanor.WatchButtonProvider
import com.privoza.delta.home.showcase.viewmodel.ResumableDelegate
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityState
import progress.VideoProgress
import app.showcase.model.TimeLeftVodData
import com.privoza.delta.common.StringProvider
import com.privoza.delta.modeladaptation.home.model.ClipCollectionItem
import com.privoza.delta.modeladaptation.home.model.CollectionItemsType
import java.util.Date

/**
 * position is used only to build collectionPresenter. autoPlayDelegate serves only as the
 * delegation target. resumeProgressDelegate is both a delegation target and the source for the
 * resume checkers below.
 */
internal class CollectionItemViewModel(
    override val item: ClipCollectionItem,
    position: Int,
    private val index: Int,
    private val stringProvider: StringProvider,
    private val analyticBundleProvider: Transformer,
    private val playbackTypeWithDataProvider: SettingsProvider,
    private val resumeProgressDelegate: NullableLong,
    autoPlayDelegate: AutoPlayConfigSource,
    private val autoPlayEnabled: Boolean
) : ViewModel(),
    CollectionItemModel,
    CollectionItemWrapper,
    ProgressProvider,
    TitleProvider,
    ContentKeyProvider,
    TileStateProvider,
    ResumableDelegate,
    StatsProvider,
    DefaultPlaybackPolicy,
    HomeAnalytics,
    NullableLong by resumeProgressDelegate,
    AutoPlayConfigSource by autoPlayDelegate,
    FallbackImage,
    BadgeSource,
    ChannelItemMapper,
    ContentComparable,
    ContentIdentifiable {

    private val collectionPresenter: DetailCollectionItemModel = DetailCollectionItemModel(item, position)
    private val metadataProvider: CollectionItemPresenter = CollectionItemPresenter(item)
    private val mediaMetadata: VideoProgress = VideoProgress(item)
    private val itemStatusProvider: CollectionItemWrapper2 = CollectionItemWrapper2(item)
    /**
     * This helper, playbackStateProvider, liveStateProvider, contentProvider and dateProvider come
     * from argument-free factory calls, so they receive nothing from this instance.
     */
    private val progressProvider: TitleProvider = TitleProvider.create()
    private val playbackStateProvider: ContentKeyProvider = ContentKeyProvider.create()
    private val cardStateProvider: TitleOnlyTileStateProvider = TitleOnlyTileStateProvider(item, index)
    /**
     * Reads the same resumeProgressDelegate that NullableLong is delegated to, so isResumable and
     * the delegated members share one source.
     */
    private val resumeProgressProvider: ResumeProgressChecker = ResumeProgressChecker(resumeProgressDelegate)
    private val analyticsProvider: PlayabilityStateProvider = PlayabilityStateProvider(item)
    private val liveStateProvider: DefaultPlaybackPolicy = DefaultPlaybackPolicy.create()
    private val contentProvider: HomeAnalytics = HomeAnalytics.create()
    /**
     * This builds its own ResumeProgressChecker, policy and PlayabilityStateProvider instead of
     * reusing the fields above. The checker reads the same resumeProgressDelegate, so resume state
     * matches isResumable.
     */
    private val imageProvider: WatchButtonProvider = WatchButtonProvider(
        stringProvider = stringProvider,
        watchStateProvider = ResumeProgressChecker(resumeProgressDelegate),
        playbackTypeProvider = DefaultPlaybackPolicy.create(),
        statsProvider = PlayabilityStateProvider(item)
    )
    /**
     * Receives the analytics transformer and string provider with the item, so the button state it
     * returns can depend on both.
     */
    private val trackingProvider: SeriesInfoCta = SeriesInfoCta.FACTORY.create(item, analyticBundleProvider, stringProvider)
    private val dateProvider: ChannelItemMapper = ChannelItemMapper.create()

    /**
     * Builds a fresh Bundle from item fields, then passes it to the transformer through also.
     * Whatever the transformer changes in it is what callers receive. A null startDate becomes 0L,
     * so a missing date is sent as zero. page_video_uid uses showCode whenever uId is null.
     * collection_type is always the SHOWCASE type, whatever the item.
     */
    override fun getAnalyticsBundle(): Bundle {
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
        ).also(this.analyticBundleProvider::transform)
    }

    override fun getAlternativeHeadline(): String = item.videoItem.alternativeHeadline

    override fun getAnalyticsName(): String = contentProvider.getAnalyticsName()

    override fun getProgress(): TimeLeftVodData? {
        return mediaMetadata.getProgress()
    }

    override fun getAirDate(): Date {
        return dateProvider.getAirDate()
    }

    override fun getEndDate(): Date {
        return dateProvider.getEndDate()
    }

    /**
     * Forwards the flag unchanged to the tile state helper built from the item and index.
     */
    override fun buildState(b: Boolean): HeroLogo {
        return cardStateProvider.buildState(b)
    }

    /**
     * Forwards to the factory-built title helper, not to the item's own title.
     */
    override fun buildTitle(b: Boolean): String {
        return progressProvider.buildTitle(b)
    }

    override fun getContentKey(): String {
        return playbackStateProvider.getContentKey()
    }

    override fun getContentId(): String {
        // A null refId yields "" rather than null, so callers always get a non-null id.
        return item.refId ?: ""
    }

    override fun isLive(): Boolean {
        return liveStateProvider.isLive()
    }

    /**
     * Computed on every read, so it follows later changes in the resume delegate.
     */
    override val isResumable: Boolean
        get() = resumeProgressProvider.isResumable

    override fun getHero(): Hero {
        return collectionPresenter.getHero()
    }

    override fun getContent(): BadgeProvider {
        return metadataProvider.getContent()
    }

    /**
     * Returns the constructor flag, independent of autoPlayDelegate.
     */
    override fun isAutoPlayEnabled(): Boolean {
        return autoPlayEnabled
    }

    override fun provideStats(): PlayabilityState {
        return analyticsProvider.provideStats()
    }

    /**
     * Comes from the SeriesInfoCta helper, whereas getWatchButtonState below comes from
     * WatchButtonProvider. The two can differ for the same item.
     */
    override fun getButtonState(): ShowcaseCta {
        return trackingProvider.getButtonState()
    }

    override fun getWatchButtonState(): ShowcaseCta {
        return imageProvider.getWatchButtonState()
    }

    /**
     * Shares its VideoProgress source with getProgress, so both reflect the same item snapshot.
     */
    override fun getPercentWatched(): Int? {
        return mediaMetadata.getPercentWatched()
    }

    /**
     * Returns false for any ViewModel that is not this class. Otherwise it compares item fields
     * with ==, so itemImages and the dates inside them use their own equals. id and refId are not
     * compared, so two items with different ids but equal shown fields count as the same content.
     */
    override fun isContentTheSame(other: ViewModel): Boolean {
        return other is CollectionItemViewModel &&
                other.item.refType == item.refType &&
                other.item.seriesType == item.seriesType &&
                other.item.videoType == item.videoType &&
                other.item.itemImages == item.itemImages &&
                other.item.seriesName == item.seriesName &&
                other.item.seriesType == item.seriesType &&
                other.item.description == item.description &&
                other.item.title == item.title &&
                other.item.percentWatched == item.percentWatched &&
                other.item.durationInSeconds == item.durationInSeconds &&
                other.item.isUserAuthEntitled == item.isUserAuthEntitled &&
                other.item.detailScreenUrl == item.detailScreenUrl &&
                other.item.network == item.network

    }
}
