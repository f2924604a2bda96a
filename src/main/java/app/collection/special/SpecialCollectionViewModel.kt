/*
 * Presents one SpecialCollectionItem to the UI by implementing many small provider interfaces on
 * one ViewModel. Most calls are forwarded to a helper that is built once, in a property
 * initializer, from the same item or the injected delegates. Auto-play configuration is forwarded
 * wholesale to autoPlayDelegate through Kotlin interface delegation. The class builds two results
 * itself: the analytics bundle and the content comparison used to tell items apart. The helpers
 * are created eagerly and never reassigned, so no call order is required.
 */
package app.collection.special

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import app.callback.AutoPlayConfigSource
import app.callback.NullableLong
import app.callback.ProgressProviderImpl
import app.callback.SettingsProvider
import app.callback.StatsProvider
import app.callback.Transformer
import app.collection.ContentIdentifiable
import app.collection.status.SpecialCollectionWatchStatusProvider
import app.home.promo.CollectionDescriptionProvider
import com.privoza.delta.ui.cms.HomeRedesignABTestManager
import app.home.tiles.TitleOnlyTileStateProvider
import app.sylanor.AnalyticsSource
import app.sylanor.ButtonStateProvider
import app.sylanor.CollectionItemWrapper
import app.sylanor.CollectionItemWrapper2
import app.sylanor.DateInfoProvider
import app.sylanor.DisplayTitleProvider
import app.sylanor.Hero
import app.sylanor.HeroLogo
import app.sylanor.HomeRedesignSwitchProvider
import app.sylanor.ItemHeaderSource
import app.sylanor.LiveStatusProvider
import app.sylanor.PageInfo
import app.sylanor.PageUidProvider
import app.sylanor.ProgressProvider
import app.sylanor.ResumeProgressChecker
import app.sylanor.ResumeProgressIndicator
import app.sylanor.SeriesInfoCta
import app.sylanor.ShowcaseCta
import app.sylanor.SpecialCollectionDescription
import app.sylanor.SpecialCollectionHeaderProvider
import app.sylanor.SpecialCollectionImageSourceProvider
import app.sylanor.SpecialMetadataProvider
import app.sylanor.TileStateProvider
import app.sylanor.TitleProvider
import badge.BadgeProvider
import com.privoza.delta.common.StringProvider
import com.privoza.delta.modeladaptation.home.model.CollectionItemsType
import com.privoza.delta.modeladaptation.home.model.SpecialCollectionItem
import java.util.Date
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityState
import app.showcase.model.TimeLeftVodData

class SpecialCollectionViewModel(
    override val item: SpecialCollectionItem,
    private val position: Int,
    private val collectionIndex: Int,
    private val stringProvider: StringProvider,
    private val playbackTypeWithDataProvider: SettingsProvider,
    private val analyticBundleProvider: Transformer,
    private val resumeProgressDelegate: NullableLong,
    autoPlayDelegate: AutoPlayConfigSource,
    homeRedesignABTestManager: HomeRedesignABTestManager,
    private val isStandalone: Boolean,
) : ViewModel(),
    CollectionItemWrapper2,
    CollectionItemWrapper,
    PageInfo,
    ContentIdentifiable,
    AnalyticsSource,
    NullableLong,
    ProgressProvider,
    TitleProvider,
    PageUidProvider,
    TileStateProvider,
    StatsProvider,
    LiveStatusProvider,
    DisplayTitleProvider,
    AutoPlayConfigSource by autoPlayDelegate,
    ResumeProgressChecker,
    ItemHeaderSource,
    DateInfoProvider {
    /**
     * Each item-based helper captures the constructor's item, which is a val, so every answer
     * describes the same item for the ViewModel's lifetime; position and collectionIndex reach
     * only the metadata and tile helpers.
     */
    private val itemMetadataProvider = SpecialMetadataProvider(item, position)
    private val imageSourceProvider = SpecialCollectionImageSourceProvider(item)
    private val watchStatusProvider = SpecialCollectionWatchStatusProvider(item)
    private val headerProvider = SpecialCollectionHeaderProvider(item)
    /**
     * Both description builders are passed as lambdas, so constructing this ViewModel creates
     * neither description; the switch provider receives them together with the test manager.
     */
    private val cardModelProvider = HomeRedesignSwitchProvider(
        homeRedesignABTestManager,
        { SpecialCollectionDescription(item) },
        { CollectionDescriptionProvider.factory.create(item) },
    )
    /**
     * These helpers come from companion create() calls that take no item, so page uid, live
     * status, display title and dates are not derived from item in this class.
     */
    private val pageUidProvider = PageUidProvider.create()
    private val cardDataProvider = TitleOnlyTileStateProvider(item, collectionIndex)
    private val resumeStateProvider = ResumeProgressIndicator(resumeProgressDelegate)
    private val progressProvider = ProgressProviderImpl(item)
    private val liveStatusProvider = LiveStatusProvider.create()
    private val subtitleProvider = DisplayTitleProvider.create()
    /**
     * The button helper gets its own new resume, live-status and progress instances rather than
     * the fields above; the resume instance still wraps the same resumeProgressDelegate, and the
     * progress instance wraps the same item.
     */
    private val trailingInfoProvider = ButtonStateProvider(
        stringProvider,
        ResumeProgressIndicator(resumeProgressDelegate),
        LiveStatusProvider.create(),
        ProgressProviderImpl(item),
    )
    /**
     * Shares analyticBundleProvider with getAnalyticsBundle, so the same transformer feeds both
     * the CTA analytics and the bundle.
     */
    private val analyticsInfoProvider = SeriesInfoCta.FACTORY.create(item, analyticBundleProvider, stringProvider)
    private val dateProvider = DateInfoProvider.create()

    override fun getPageUid(): String = pageUidProvider.getPageUid()

    /**
     * Reads the same delegate that resumeStateProvider wraps, so this value and isResumeAvailable
     * come from one source.
     */
    override fun getNullableLong(): Long? = resumeProgressDelegate.getNullableLong()

    /**
     * Builds three entries, then hands the finished bundle to the transformer via also, which may
     * add or change entries before it is returned. When item.uId is null, page_video_uid falls
     * back to showCode. collection_type is the showcase type for every item.
     */
    override fun getAnalyticsBundle(): Bundle = bundleOf(
        Pair("EXTRA_PLAYBACK_TYPE_WITH_DATA", playbackTypeWithDataProvider.getSettings()),
        Pair("page_video_uid", item.uId ?: item.showCode),
        Pair("collection_type", CollectionItemsType.SHOWCASE.type)
    ).also { analyticBundleProvider.transform(it) }

    override fun getTitleText(isExpanded: Boolean): String = cardModelProvider.getTitleText(isExpanded)

    /**
     * Read directly from the nested videoItem, with no helper in between.
     */
    override fun getAlternativeHeadline(): String = item.videoItem.alternativeHeadline

    override fun getDisplayTitle(): String? = subtitleProvider.getDisplayTitle()

    override fun isResumeAvailable(): Boolean = resumeStateProvider.isResumeAvailable()

    override fun getWatchStatus(): TimeLeftVodData = watchStatusProvider.getWatchStatus()

    override fun getExpiryDate(): Date? = dateProvider.getExpiryDate()

    override fun getCreatedDate(): Date? = dateProvider.getCreatedDate()

    override fun buildState(isExpanded: Boolean): HeroLogo = cardDataProvider.buildState(isExpanded)

    override fun getPercentWatched(): Int? = watchStatusProvider.getPercentWatched()

    override fun provideStats(): PlayabilityState = progressProvider.provideStats()

    override fun isLive(): Boolean = liveStatusProvider.isLive()

    /**
     * Returns true only when other is also a SpecialCollectionViewModel whose item matches on
     * every listed field; any other ViewModel type gives false. Fields such as refId, uId and
     * videoItem are not compared, so two items that differ only in those count as the same
     * content.
     */
    override fun isContentSame(other: ViewModel): Boolean = when {
        other is SpecialCollectionViewModel ->
            other.item.let { otherItem ->
                otherItem.refType == item.refType &&
                    otherItem.seriesType == item.seriesType &&
                    otherItem.videoType == item.videoType &&
                    otherItem.itemImages == item.itemImages &&
                    otherItem.seriesName == item.seriesName &&
                    otherItem.seriesType == item.seriesType &&
                    otherItem.description == item.description &&
                    otherItem.percentWatched == item.percentWatched &&
                    otherItem.durationInSeconds == item.durationInSeconds &&
                    otherItem.isUserAuthEntitled == item.isUserAuthEntitled &&
                    otherItem.detailScreenUrl == item.detailScreenUrl &&
                    otherItem.network == item.network
            }
        else -> false
    }

    /**
     * A null refId becomes an empty string, so every item without one reports the same content
     * id.
     */
    override fun getContentId(): String = item.refId.orEmpty()

    override fun getMetadata(): Hero = itemMetadataProvider.getMetadata()

    override fun getImageSource(): BadgeProvider? = imageSourceProvider.getImageSource()

    /**
     * Returns the constructor flag unchanged.
     */
    override fun isStandalone(): Boolean = isStandalone

    override fun getAnalyticsInfo(): ShowcaseCta = analyticsInfoProvider.getAnalyticsInfo()

    /**
     * The only nullable CTA here; getAnalyticsInfo, by contrast, always returns a non-null
     * ShowcaseCta.
     */
    override fun getTrailingInfo(): ShowcaseCta? = trailingInfoProvider.getTrailingInfo()
}
