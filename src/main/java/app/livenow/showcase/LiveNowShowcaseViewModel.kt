/*
 * Adapts one live-now collection item into a showcase view model by forwarding each provider
 * property to a helper object built at construction. Most helpers wrap the same item, and several
 * take no inputs here. The item's position goes to the hero provider, and its section index goes
 * to the progress helper. The primary action comes from a watch button helper built with its own
 * helper instances, and the secondary action comes from a series info helper. Content identity
 * rests on the item's refId, while content sameness is a field-by-field comparison.
 */
package app.livenow.showcase

import com.privoza.delta.ui.cms.HomeRedesignABTestManager
import android.os.Bundle
import androidx.lifecycle.ViewModel
import app.callback.AutoPlayConfigSource
import app.callback.AutoPlayConfiguration
import app.callback.ItemPlayabilityStateProvider
import app.callback.LongValueProvider
import app.callback.PlayabilityStateProvider
import app.callback.Transformer
import app.collection.ContentIdentifiable
import app.sylanor.CollectionItemWrapper
import app.sylanor.DescriptionProvider
import app.sylanor.DescriptionSource
import app.sylanor.Hero
import app.sylanor.HeroProvider
import app.sylanor.HomeRedesignSwitchProvider
import app.sylanor.ImageTileModel
import app.sylanor.ItemHeroProvider
import app.sylanor.ItemHolder
import app.sylanor.LabelProvider
import app.sylanor.LiveStateProvider
import app.sylanor.PrimaryCtaProvider
import app.sylanor.Progress
import app.sylanor.ProgressProvider
import app.sylanor.ScheduleDateProvider
import app.sylanor.SecondaryCtaProvider
import app.sylanor.SeriesInfoCta
import app.sylanor.ShowcaseCta
import app.sylanor.ShowcaseDetailProvider
import app.sylanor.ShowcaseStatusProvider
import app.sylanor.StatusLabelProvider
import app.sylanor.TileImageProvider
import app.sylanor.WatchButtonProvider
import app.labels.StatusLabel
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityState
import progress.VideoProgress
import app.status.StatusLabelModel
import app.tiles.TileImage
import app.upcoming.UpcomingItemText
import com.privoza.delta.common.StringProvider
import com.privoza.delta.modeladaptation.home.model.LiveNowCollectionItem
import io.reactivex.Maybe
import java.util.Date

/**
 * The test manager is not stored as a property; only the description switch below reads it. The
 * auto-play flag and the auto-play delegate are separate inputs, answering different questions.
 */
class LiveNowShowcaseViewModel(
    override val item: LiveNowCollectionItem,
    private val itemPosition: Int,
    private val sectionIndex: Int,
    private val stringProvider: StringProvider,
    private val liveNowShowcaseViewModel: LiveNowItemViewModel,
    private val analyticBundleProvider: Transformer,
    private val autoPlayDelegate: AutoPlayConfigSource,
    homeRedesignABTestManager: HomeRedesignABTestManager,
    private val autoPlayEnabled: Boolean,
) : ViewModel(), HeroProvider, TileImageProvider, StatusLabelProvider, LongValueProvider, DescriptionSource,
    LabelProvider, ProgressProvider, CollectionItemWrapper, PlayabilityStateProvider, LiveStateProvider,
    ShowcaseStatusProvider, PrimaryCtaProvider, SecondaryCtaProvider, AutoPlayConfigSource, ScheduleDateProvider,
    ShowcaseDetailProvider, ContentIdentifiable {

    /**
     * Hero depends on both the item and its position in the row.
     */
    private val heroProvider = ItemHeroProvider(item, itemPosition)
    private val tileImageProvider = ImageTileModel(item)
    private val statusLabelModel = StatusLabelModel(item)
    private val longValueProvider = LongValueProvider.create()
    private val itemHolder = ItemHolder(item)

    // Picks the description source according to the home redesign test.
    private val descriptionSource = HomeRedesignSwitchProvider(
        homeRedesignABTestManager,
        { DescriptionProvider(item) },
        { UpcomingItemText.create(item) }
    )
    private val labelProvider = LabelProvider.create()
    /**
     * Progress combines the item with the section index, not the item position.
     */
    private val videoProgress = VideoProgress(item, sectionIndex)
    private val collectionItemWrapper = CollectionItemWrapper.create()
    private val playabilityStateProvider = ItemPlayabilityStateProvider(item)
    private val liveStateProvider = LiveStateProvider.create()
    private val showcaseStatusProvider = ShowcaseStatusProvider.create()

    /**
     * Builds its own collection wrapper, live state and playability providers, which are separate
     * instances from the fields of the same types above. Accessibility data comes from the
     * companion item view model.
     */
    private val watchButtonProvider = WatchButtonProvider(
        stringProvider,
        CollectionItemWrapper.create(),
        LiveStateProvider.create(),
        ItemPlayabilityStateProvider(item),
        liveNowShowcaseViewModel.accessibility
    )

    /**
     * The secondary action gets the analytics transformer, so its bundle comes from there rather
     * than from toBundle below.
     */
    private val seriesInfoCta = SeriesInfoCta.create(
        item, analyticBundleProvider, stringProvider
    )
    private val scheduleDateProvider = ScheduleDateProvider.create()

    /**
     * Reads the field wrapper, not the instance held by the watch button helper.
     */
    override val isActive: Boolean
        get() = collectionItemWrapper.isActive

    override val longValue: Long?
        get() = longValueProvider.longValue

    /**
     * Bundles come from the companion item view model, not from the analytics transformer.
     */
    override fun toBundle(): Bundle = liveNowShowcaseViewModel.toBundle()

    override val statusText: String
        get() = showcaseStatusProvider.statusText

    override val statusLabel: StatusLabel
        get() = statusLabelModel.statusLabel

    override val startDate: Date?
        get() = scheduleDateProvider.startDate

    /**
     * The flag is passed through unchanged; its meaning rests with the progress helper.
     */
    override fun progress(flag: Boolean): Progress = videoProgress.progress(flag)

    /**
     * The redesign switch decides which of the two description lambdas supplies the text.
     */
    override fun description(flag: Boolean): String = descriptionSource.description(flag)

    /**
     * This is true only when both objects are this class and every listed item field is equal. The
     * refId is not compared, so two items with different ids but identical fields count as the
     * same content. Any other view model type returns false at once.
     */
    override fun hasSameContent(other: ViewModel): Boolean {
        return (other is LiveNowShowcaseViewModel
                && other.item.refType == item.refType
                && other.item.seriesType == item.seriesType
                && other.item.videoType == item.videoType
                && other.item.itemImages == item.itemImages
                && other.item.seriesName == item.seriesName
                && other.item.seriesType == item.seriesType
                && other.item.description == item.description
                && other.item.durationInSeconds == item.durationInSeconds
                && other.item.isUserAuthEntitled == item.isUserAuthEntitled
                && other.item.detailScreenUrl == item.detailScreenUrl
                && other.item.network == item.network)
    }

    /**
     * A null refId gives an empty id, so all such items share one id.
     */
    override fun getContentId(): String =
        item.refId ?: ""

    override val isLive: Boolean
        get() = liveStateProvider.isLive

    override val hero: Hero
        get() = heroProvider.hero

    override val tileImage: TileImage
        get() = tileImageProvider.tileImage

    override val label: String
        get() = labelProvider.label

    /**
     * This returns the constructor flag and never consults the auto-play delegate.
     */
    override fun isAutoPlayEnabled(): Boolean = autoPlayEnabled

    override val playabilityState: PlayabilityState
        get() = playabilityStateProvider.playabilityState

    override val statusValue: Int?
        get() = statusLabelModel.statusValue

    override val secondaryCta: ShowcaseCta
        get() = seriesInfoCta.secondaryCta

    /**
     * A Maybe may complete without a value, so callers must handle an absent configuration.
     */
    override val autoPlayConfig: Maybe<AutoPlayConfiguration>
        get() = autoPlayDelegate.autoPlayConfig

    /**
     * The watch button helper supplies the primary action.
     */
    override val primaryCta: ShowcaseCta
        get() = watchButtonProvider.primaryCta

    /**
     * Start and end dates both come from the same schedule helper, so either may be null
     * independently.
     */
    override val endDate: Date?
        get() = scheduleDateProvider.endDate
}
