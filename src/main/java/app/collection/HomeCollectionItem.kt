/*
 * Turns one home screen collection into a list of row item models and works out where the
 * collection's title call to action leads. On construction, buildItems walks the collection's
 * items in order, checks each item's declared type against its actual class and appends a matching
 * model to viewItems; items that do not match are skipped, usually with a log line. lazyCta reads
 * the title CTA once, on first access, and maps its URL path to a navigation target. For local
 * clips it reads the already built view items, so it depends on buildItems having run during init.
 * The remaining getters expose the collection's id, title, template and header image, and
 * hasSameContent compares title, items type and items so list diffing can tell whether a row
 * changed.
 */
package app.collection

import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import com.privoza.delta.analytics.reporter.home.banner.BannerMetricsFacade
import logging.AppLogger
import app.countdown.CountdownBannerViewModel
import app.collection.view.CategoryItemModel
import app.detail.preview.PreviewBubbleItem
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import app.home.collection3.LiveNowItemViewModel
import app.home.collection6.SpecialCollectionItemViewModel
import app.home.views.ClipTileViewModel
import app.seasons.SeasonViewModel
import com.privoza.delta.common.dorranex.DorraNexManager
import app.ui.collection.MovieItemViewModel
import app.ui.seriescollection.SeriesItemModel
import com.privoza.delta.utilities.deeplink.CtaInfo as NavigationTarget
import com.privoza.delta.main.MainActivity as MainScreen
import com.privoza.delta.common.StringProvider
import com.privoza.delta.commonuilib.extension.ScrollMetrics
import com.privoza.delta.commonuilib.formatter.DateFormatter
import com.privoza.delta.modeladaptation.home.model.CategoryCollectionItem
import com.privoza.delta.modeladaptation.home.model.ClipCollectionItem
import com.privoza.delta.modeladaptation.home.model.CollectionItem
import com.privoza.delta.modeladaptation.home.model.CollectionItemType
import com.privoza.delta.modeladaptation.home.model.CollectionItemsType
import com.privoza.delta.modeladaptation.home.model.CountdownBannerCollectionItem
import com.privoza.delta.modeladaptation.home.model.DisplayTemplate
import com.privoza.delta.modeladaptation.home.model.EpisodeCollectionItem
import com.privoza.delta.modeladaptation.home.model.HomeScreenCollection
import com.privoza.delta.modeladaptation.home.model.ImageType
import com.privoza.delta.modeladaptation.home.model.LiveNowCollectionItem
import com.privoza.delta.modeladaptation.home.model.MovieCollectionItem
import com.privoza.delta.modeladaptation.home.model.PreviewsCollectionItem
import com.privoza.delta.modeladaptation.home.model.SeasonCollectionItem
import com.privoza.delta.modeladaptation.home.model.SeeMoreCollectionItem
import com.privoza.delta.modeladaptation.home.model.SeriesCollectionItem
import com.privoza.delta.modeladaptation.home.model.SpecialCollectionItem
import com.privoza.delta.modeladaptation.home.model.UpcomingProgramCollectionItem
import com.privoza.delta.modeladaptation.home.model.VideoCollectionItem
import com.privoza.delta.network.model.shared.item.VideoItem
import ui.collection.SeeMoreViewModel
import ui.episode.EpisodeViewModel
import app.upcoming.UpcomingProgramItem
import ui.R
import kotlin.collections.ArrayList
import kotlin.lazy

/**
 * Wrapper for a [HomeScreenCollection] that holds [CollectionItem]s of varying [CollectionItemType]s.
 *
 * @param homeScreenCollection The [HomeScreenCollection] that is passed in
 * @param stringProvider  For i18n translations
 */
class HomeCollectionItem(
        private val homeScreenCollection: HomeScreenCollection,
        private val position: Int,
        private val stringProvider: StringProvider,
        private val dateFormatter: DateFormatter,
        val scrollMetrics: ScrollMetrics?,
        private val displayTemplate: DisplayTemplate,
        private val collectionPosition: Int,
        private val bannerMetricsFacade: BannerMetricsFacade,
        private val dorraNexManager: DorraNexManager,
        private val featureFlagReader: FeatureFlagReader,
        private val useCompactLayout: Boolean,
) : ViewModel(),
        ContentIdentifiable {

    /**
     * Filled only by buildItems during init. getViewItems hands out this same mutable list, so any
     * change a caller makes shows up here and in the local clips CTA.
     */
    private val viewItems = ArrayList<CollectionItemModel>()

    /**
     * Passed to every SeeMoreViewModel. The object body is empty, so it uses the interface's own
     * member bodies.
     */
    private val seeMoreListener: CollectionCtaNavigationInfoDelegate = object : CollectionCtaNavigationInfoDelegate {
    }

    /**
     * Computed on first read and then cached, and null whenever the collection has no title CTA.
     * For example, a URL with path /watchlist/ is reduced to "watchlist" and gets the watchlist
     * target before any other checks.
     */
    private val lazyCta: NavigationTarget? by lazy {
        val titleCta = homeScreenCollection.titleCta ?: return@lazy null
        // urlPath is null only when the CTA has no URL; a URL with an empty path gives "", which
        // matches no case below and so ends with a null target.
        val uri = titleCta.url?.let { Uri.parse(it) }
        val urlPath = uri?.extractUriPath()

        // Creating our own watchlist deeplink
        if (urlPath == "watchlist") {
            return@lazy NavigationTarget.NavigationCtaInfo(MainScreen::class.java, "watchlist")
        }

        var actionId: Int? = null
        var actionBundle: Bundle? = null
        var captureEventPayload: VideoItem? = null

        // Any path other than those listed leaves actionId null, so the result is null. For
        // example, /find becomes "find" and opens the find screen, while /movies gives no target.
        if (urlPath != null) {
            when (urlPath) {
                "watch-live", "live", "live-news" ->
                    return@lazy NavigationTarget.NavigationCtaInfo(MainScreen::class.java, "live")
                "find" -> {
                    // Either value may be null; bundleOf stores the nulls under their keys as they
                    // are.
                    val panelId = titleCta.destination?.panelId
                    val customView = titleCta.destination?.filterName
                    actionId = R.id.action_homeFragment_to_findScreenFragment
                    actionBundle = bundleOf("ARG_PANEL_ID" to panelId, "ARG_CUSTOM_VIEW" to customView)
                }
            }
        } else if (homeScreenCollection.collectionItemsType == CollectionItemsType.LOCAL_CLIPS && titleCta.url == null) {
            // Reached only for local-clip collections whose CTA has no URL. The bundle and payload
            // come from the first view item and the first video item. With no view items both are
            // null, but a target is still built because actionId is set.
            actionId = -42
            actionBundle = viewItems.firstOrNull()?.buildPlaybackBundle()
            captureEventPayload = viewItems
                    .map { it.item }
                    .filterIsInstance<VideoCollectionItem>()
                    .firstOrNull()?.videoItem
        } else {
            // A CTA without a URL on any other collection type yields no target.
            return@lazy null
        }

        // Only the find path and the local clips case set actionId, so only those two paths reach
        // this point with a value.
        actionId?.let { NavigationTarget.AlphaNavigationCtaInfo(it, actionBundle, captureEventPayload) }
    }

    /**
     * Public read of the cached target; the first read triggers the computation above.
     */
    val lazyCtaValue: NavigationTarget?
        get() = lazyCta

    /**
     * Runs after the property initializers above it, so viewItems and seeMoreListener already
     * exist. lazyCta is not computed here because it is lazy.
     */
    init {
        buildItems()
    }

    /**
     * Adds one model per matching item, in the collection's order. Every model gets this row's
     * position and the compact layout flag.
     */
    private fun buildItems() {
        homeScreenCollection.items.forEach { collectionItem ->
            when (collectionItem.collectionItemType) {
                is CollectionItemType.Preview -> when (collectionItem) {
                    is PreviewsCollectionItem -> {
                        // Uses this class's title property, which is "" when the collection has no
                        // title.
                        val title = title

                        // The preview bubble receives the whole collection's item list, not just
                        // this one item.
                        val items = homeScreenCollection.items
                        val seeMoreCollectionItem = collectionItem
                        val parentColumn = position
                        val stringProvider = stringProvider
                        // An empty string stands in for a missing id.
                        val previewsListUid = collectionItem.id ?: ""
                        val homeParentSlideId = collectionPosition
                        // Prefers the total from the item's metadata and otherwise falls back to
                        // the number of items in this collection. For example, with 12 items and
                        // no metadata the value is 12.
                        val records = collectionItem.collectionItemMetadata?.totalNumberOfCollections
                                ?: homeScreenCollection.items.size
                        val areBadgesDisabled = homeScreenCollection.areBadgesDisabled

                        viewItems.add(
                                PreviewBubbleItem(
                                        title,
                                        items,
                                        seeMoreCollectionItem,
                                        parentColumn,
                                        stringProvider,
                                        previewsListUid,
                                        homeParentSlideId,
                                        records,
                                        areBadgesDisabled
                                )
                        )
                    }
                    else -> AppLogger.i("Expected collection item as a PreviewsCollectionItem but it returns something else!")
                }
                is CollectionItemType.Series -> when (collectionItem) {
                    is SeriesCollectionItem -> {
                        val item = collectionItem
                        val parentColumn = position
                        val stringProvider = stringProvider
                        val parentRowDisplayTemplate = displayTemplate

                        viewItems.add(SeriesItemModel(item, parentColumn, stringProvider, parentRowDisplayTemplate, useCompactLayout))
                    }
                    else -> AppLogger.i("Expected collection item as a SeriesCollectionItem but it returns something else!")
                }
                is CollectionItemType.Episode -> when (collectionItem) {
                    is EpisodeCollectionItem -> {
                        viewItems.add(EpisodeViewModel(collectionItem, position, displayTemplate, useCompactLayout))
                    }
                    else -> AppLogger.i("Expected collection item as a EpisodeItem but it returns something else!")
                }
                is CollectionItemType.Live -> when (collectionItem) {
                    is LiveNowCollectionItem -> {
                        viewItems.add(LiveNowItemViewModel(collectionItem, position, stringProvider, displayTemplate, useCompactLayout))
                    }
                    else -> AppLogger.i("Expected collection item as a LiveNowItem but it returns something else!")
                }
                is CollectionItemType.Movie -> when (collectionItem) {
                    is MovieCollectionItem -> {
                        viewItems.add(MovieItemViewModel(collectionItem, position, displayTemplate, stringProvider, useCompactLayout))
                    }
                    else -> AppLogger.i("Expected collection item as a MovieItem but it returns something else!")
                }
                is CollectionItemType.Clip -> when (collectionItem) {
                    is ClipCollectionItem -> {
                        viewItems.add(ClipTileViewModel(collectionItem, position, stringProvider, dateFormatter, displayTemplate, useCompactLayout))
                    }
                    else -> AppLogger.i("Expected collection item as a ClipCollectionItem but it returns something else!")
                }
                is CollectionItemType.Special -> when (collectionItem) {
                    is SpecialCollectionItem -> {
                        viewItems.add(SpecialCollectionItemViewModel(collectionItem, position, displayTemplate, useCompactLayout))
                    }
                    else -> AppLogger.i("Expected collection item as a SpecialItem but it returns something else!")
                }
                is CollectionItemType.Season -> when (collectionItem) {
                    is SeasonCollectionItem -> {
                        viewItems.add(SeasonViewModel(collectionItem, position, stringProvider, useCompactLayout))
                    }
                    else -> AppLogger.i("Expected collection item as a SeasonItem but it returns something else!")
                }
                is CollectionItemType.SeeMore -> when (collectionItem) {
                    is SeeMoreCollectionItem -> {
                        // See more items show as 2 columns
                        val numberOfColumns = 2

                        // The row position is halved with integer division, so position 5 becomes
                        // 2.
                        viewItems.add(
                                SeeMoreViewModel(collectionItem, position / numberOfColumns, seeMoreListener, useCompactLayout)
                        )
                    }
                    else -> AppLogger.i("Expected collection item as a SeeMoreItem but it returns something else!")
                }
                is CollectionItemType.Upcoming -> {
                    when (collectionItem) {
                        is UpcomingProgramCollectionItem -> {
                            val upcomingProgramItem = UpcomingProgramItem(
                                    collectionItem,
                                    position,
                                    stringProvider,
                                    dateFormatter,
                                    displayTemplate,
                                    useCompactLayout,
                            )

                            viewItems.add(upcomingProgramItem)
                        }
                        else -> AppLogger.i("Expected collection item as a UpcomingProgramCollectionItem but it returns something else!")
                    }
                }
                is CollectionItemType.Category -> {
                    when (collectionItem) {
                        is CategoryCollectionItem -> viewItems.add(
                                CategoryItemModel(collectionItem, position, stringProvider, displayTemplate, useCompactLayout)
                        )
                        else -> AppLogger.i("Expected collection item as a CategoryCollectionItem but it returns something else!")
                    }
                }
                is CollectionItemType.Promo -> {
                    // Promo items of any other class are dropped without a log line.
                    when (collectionItem) {
                        is CountdownBannerCollectionItem -> {
                            // This may be null when the collection has no title.
                            val railTitle = homeScreenCollection.title
                            viewItems.add(
                                    CountdownBannerViewModel(collectionItem, position, stringProvider, displayTemplate, railTitle, bannerMetricsFacade, useCompactLayout)
                            )
                        }
                    }
                }
                else -> {
                    // Catches item types that none of the branches above handle.
                    AppLogger.log("Item ${collectionItem.collectionItemType} does not match any of our collection types")
                }
            }
        }
    }

    /**
     * Removes every slash, not just the leading and trailing ones, so "/watchlist/" becomes
     * "watchlist" and "/a/b" becomes "ab". A null Uri or a null path gives "".
     */
    private fun Uri?.extractUriPath(): String {
        return this?.path?.replace("/", "") ?: ""
    }

    /**
     * The collection's refId is the identity used when diffing rows.
     */
    override fun getContentId(): String =
        homeScreenCollection.refId

    /**
     * Returns the backing list itself, not a copy.
     */
    fun getViewItems(): MutableList<CollectionItemModel> = viewItems

    fun getCollectionItemsType(): CollectionItemsType? = homeScreenCollection.collectionItemsType

    fun getDisplayTemplate(): DisplayTemplate? = homeScreenCollection.displayTemplate

    fun getId(): String? = homeScreenCollection.id

    val title: String
        get() = homeScreenCollection.title ?: ""

    /**
     * Null when the collection has no header image or the image string is blank.
     */
    val headerImageUri: Uri?
        get() = homeScreenCollection.images
                ?.getImage(ImageType.HEADER.imageType)
                ?.takeIf { it.isNotBlank() }
                ?.let { Uri.parse(it) }

    /**
     * A non-empty CTA label is used as given. Otherwise the localized fallback text is looked up
     * by key, with the resource as the default.
     */
    val titleCtaLabel: String
        get() = if (!homeScreenCollection.titleCta?.label.isNullOrEmpty()) {
            homeScreenCollection.titleCta?.label ?: ""
        } else {
            stringProvider.getString(
                    "homeScreen_collectionTitleCTAFallBackText",
                    R.string.collection_title_cta_label
            )
        }

    /**
     * True only when the CTA resolves to a target and carries its own non-empty label, so the
     * fallback text alone does not count. Reading this also triggers the lazy CTA computation.
     */
    val hasTitleCtaLabel: Boolean
        get() = lazyCta != null && homeScreenCollection.titleCta?.label?.isNotEmpty() == true

    /**
     * Compares title, items type and the item lists by equality. Position, template and CTA are
     * not compared, so the same collection at a different row counts as unchanged.
     */
    override fun hasSameContent(other: ViewModel): Boolean {
        val homeCollectionItemEquals = other is HomeCollectionItem &&
                title == other.title &&
                homeScreenCollection.collectionItemsType == other.getCollectionItemsType() &&
                homeScreenCollection.items == other.homeScreenCollection.items
        return homeCollectionItemEquals
    }
}
