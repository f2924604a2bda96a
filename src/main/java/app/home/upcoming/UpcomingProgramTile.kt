/*
 * A view model for one upcoming program tile that answers each tile interface by forwarding to a
 * small helper. The hero, progress and nullable long come through Kotlin delegation. The other
 * interfaces are explicit overrides that call private helper fields. The label switches between
 * the featured description provider and the plain name provider through the A/B test switch. The
 * more-info button and logo state come from providers built from this item. The live state,
 * playback policy, share text, autoplay config and date helpers are created with no arguments, so
 * they are given nothing from this item.
 */
package app.home.upcoming

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import com.privoza.delta.ui.cms.HomeRedesignABTestManager
import app.autoplay.Maybe2
import app.callback.AutoPlayConfigSource
import app.callback.NullableLong
import app.callback.PlayabilityStateProvider
import app.callback.StatsProvider
import app.callback.Transformer
import app.collection.ContentIdentifiable
import app.home.tiles.UpcomingTileStateProvider
import app.sylanor.CollectionItemModel
import app.sylanor.CollectionItemPresenter
import app.sylanor.CollectionItemWrapper2
import app.sylanor.DateTextProvider
import app.sylanor.DefaultPlaybackPolicy
import app.sylanor.FallbackImage
import app.sylanor.HeroLogo
import app.sylanor.HomeAnalytics
import app.sylanor.HomeRedesignSwitchProvider
import app.sylanor.ItemHolder
import app.sylanor.LabelProvider
import app.sylanor.LiveStateProvider
import app.sylanor.ProgressProvider
import app.sylanor.ShowcaseCta
import app.sylanor.ShowcaseTile
import app.sylanor.TileStateProvider
import app.sylanor.TimeProvider
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityState
import app.showcase.model.TimeLeftVodData
import com.privoza.delta.commonuilib.formatter.DateFormatter
import com.privoza.delta.common.StringProvider
import com.privoza.delta.modeladaptation.home.model.CollectionItemsType
import com.privoza.delta.modeladaptation.home.model.UpcomingProgramCollectionItem
import java.util.Date

class UpcomingProgramTile(
    private val item: UpcomingProgramCollectionItem,
    private val position: Int,
    private val sectionIndex: Int,
    private val stringProvider: StringProvider,
    private val dateFormatter: DateFormatter,
    private val analyticBundleProvider: Transformer<Bundle>,
    private val homeRedesignABTestManager: HomeRedesignABTestManager,
    private val enabled: Boolean
) : ViewModel(),
    CollectionItemModel by UpcomingItemModel(item, position),
    ItemHolder,
    ProgressProvider by ProgressProvider.create(),
    NullableLong by NullableLong.NULL_HOLDER.create(),
    LabelProvider,
    DateTextProvider,
    LiveStateProvider,
    StatsProvider,
    DefaultPlaybackPolicy,
    HomeAnalytics,
    AutoPlayConfigSource,
    FallbackImage,
    TimeProvider,
    ShowcaseTile,
    ContentIdentifiable,
    TileStateProvider {

    private val contentMetadata = CollectionItemPresenter(item)

    private val itemWrapper = CollectionItemWrapper2(item)

    /**
     * The A/B test manager picks the label source: the new bucket shows the description or start
     * date, and the old bucket shows the item name.
     */
    private val descriptionText = HomeRedesignSwitchProvider(
        abTestManager = homeRedesignABTestManager,
        newBucket = { FeaturedDescriptionProvider(item, dateFormatter) },
        oldBucket = { TextLabelProvider.fromUpcoming(item) }
    )

    private val dateText = UpcomingDateProvider(item, dateFormatter)

    private val liveState = LiveStateProvider.create()

    override fun isLiveNow(): Boolean = liveState.isLiveNow()

    private val analyticsProvider = PlayabilityStateProvider(item)

    private val liveStatus = DefaultPlaybackPolicy.create()

    private val shareText = HomeAnalytics.create()

    private val trackingProvider = AutoPlayConfigSource.create()

    private val moreInfoButton =
        MoreInfoProvider(
            item = item,
            stringProvider = stringProvider,
            analyticBundleProvider = analyticBundleProvider
        )

    private val dateProvider = TimeProvider.create()

    private val progressProvider = UpcomingTileStateProvider(item, sectionIndex = sectionIndex)

    /**
     * Marks the collection type as showcase, whatever the item's own collection type, then passes
     * the bundle to the shared transformer before returning it.
     */
    override fun getBundle(): Bundle =
            bundleOf(
                "collection_type" to CollectionItemsType.SHOWCASE.type
            ).apply {
                analyticBundleProvider.transform(this)
            }

    override fun getAlternativeHeadline(): String? = getItem().videoItem.alternativeHeadline

    override fun getShareText(): String = shareText.getShareText()

    override fun getTimeLeftData(): TimeLeftVodData =
        contentMetadata.getTimeLeftData()

    override fun getLabel(isDescription: Boolean): String? = descriptionText.getLabel(isDescription)

    override fun getDateText(): String = dateText.getDateText()

    /**
     * Start and end dates come from a helper created without the item, not from the item's start
     * date.
     */
    override fun getStartDate(): Date? = dateProvider.getStartDate()

    override fun getEndDate(): Date? = dateProvider.getEndDate()

    /**
     * A null refId gives an empty content id.
     */
    override fun getContentId(): String = getItem().refId.orEmpty()

    override fun getItem(): UpcomingProgramCollectionItem = item

    /**
     * isLive answers from the playback policy helper, which is separate from the live state helper
     * behind isLiveNow.
     */
    override fun isLive(): Boolean = liveStatus.isLive()

    override fun isEnabled(): Boolean = enabled

    override fun provideStats(): PlayabilityState = analyticsProvider.provideStats()

    /**
     * Always null; this tile offers its action through getMoreInfoCta instead.
     */
    override fun getShowcaseCta(): ShowcaseCta? = null

    override fun getAutoPlayConfig(): Maybe2 = trackingProvider.getAutoPlayConfig()

    /**
     * Only another upcoming program tile whose item is equal counts as the same content; position,
     * section index and enabled state are not compared.
     */
    override fun hasSameContent(other: ViewModel): Boolean =
        other is UpcomingProgramTile && other.getItem() == getItem()

    override fun getMoreInfoCta(): ShowcaseCta? = moreInfoButton.getMoreInfoCta()

    /**
     * The logo state comes from the upcoming tile state provider, which was given this tile's
     * section index.
     */
    override fun buildState(withLive: Boolean): HeroLogo? = progressProvider.buildState(withLive)
}
