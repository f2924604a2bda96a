/*
 * Turns one home screen collection into a list of per-item view models and exposes the header data
 * for that row: title, header image, CTA label and CTA destination. On construction, each
 * collection item is matched on its item type and checked against the concrete item class, and a
 * matching child view model is built in item order. The navigation CTA is worked out lazily from
 * the title CTA's URL path, and for some cases it reads the first child view model's playback
 * bundle, so it depends on the list being built first. The "see more" children get a delegate that
 * reads that same list when they ask for play-all navigation. Diffing compares the title, the item
 * type and the items, so lists can tell when a row must be redrawn.
 */
package com.privoza.delta.home.foundation.viewmodel

import android.net.Uri

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel

import com.privoza.delta.analytics.metrics.optimizely.ABHelper
import com.privoza.delta.analytics.reporter.home.banner.BannerMetricsFacade
import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.dorranex.DorraNexManager
import com.privoza.delta.common.util.cast
import com.privoza.delta.commonuilib.extension.ScrollMetrics
import com.privoza.delta.commonuilib.formatter.DateFormatter
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.home.category.CategoryCollectionItemViewModel
import com.privoza.delta.home.countdown.CountdownCollectionItemViewModel
import com.privoza.delta.home.episode.EpisodeCollectionViewModel
import com.privoza.delta.home.foundation.model.CollectionCtaType
import com.privoza.delta.home.livenow.LiveNowViewModel
import com.privoza.delta.home.movie.MovieCollectionItemViewModel
import com.privoza.delta.home.previews.PreviewsItemViewModel
import com.privoza.delta.home.season.SeasonCollectionViewModel
import com.privoza.delta.home.seemore.SeeMoreCollectionItemViewModel
import com.privoza.delta.home.series.SeriesCollectionViewModel
import com.privoza.delta.home.special.SpecialCollectionItemViewModel
import com.privoza.delta.home.upcomingprogram.UpcomingProgramCollectionItemViewModel
import com.privoza.delta.home.videoclip.VideoClipViewModel
import com.privoza.delta.main.MainActivity
import com.privoza.delta.modeladaptation.home.model.CategoryCollectionItem
import com.privoza.delta.modeladaptation.home.model.ClipCollectionItem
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
import com.privoza.delta.utilities.deeplink.CtaInfo
import com.privoza.delta.watchlist.WatchListActivity

import timber.log.Timber

private const val SLASH_CHARACTER_REGEX = "/"

// The outer collection layout (title and items in the scroll view)
@StabilityInferred(parameters = 0)
class CollectionItemsViewModel (
    private val homeScreenCollection: HomeScreenCollection,
    private val imageTargetWidthInPixels: Int,
    private val stringProvider: StringProvider,
    private val dateFormatter: DateFormatter,
    val scrollMetrics: ScrollMetrics? = null,
    private val displayTemplate: DisplayTemplate,
    private val verticalPosition: Int,
    private val bannerMetricsFacade: BannerMetricsFacade,
    private val abHelper: ABHelper,
    private val dorraNexManager: DorraNexManager,
    private val featureFlagReader: FeatureFlagReader
) : ViewModel(), ViewModelDiffable {

    /**
     * Filled once during init, in the same order as the collection's items. Items whose class
     * doesn't match their declared type are left out, so this list can be shorter than the items
     * list and its indexes need not line up with it.
     */
    private val viewModels = mutableListOf<CollectionItemViewModel>()

    /**
     * The when has no else branch, so it must cover every CollectionCtaType value. The lookup
     * reads viewModels only when a child calls it, not when the object is created, so it always
     * sees the finished list.
     */
    private val collectionCtaNavigationInfoDelegate = object : CollectionCtaNavigationInfoDelegate {
        override fun getNavigationInfoForCtaType(ctaType: CollectionCtaType): CtaInfo.AlphaNavigationCtaInfo {
            return when (ctaType) {
                CollectionCtaType.PlayAll -> {
                    // Both values come from the first child only: videoItem is null unless that
                    // first item is a VideoCollectionItem, and the arguments are null when the
                    // list is empty.
                    CtaInfo.AlphaNavigationCtaInfo(
                            navigationAction = -42,
                            arguments = viewModels.firstOrNull()?.getPlaybackBundle(),
                            videoItem = viewModels.firstOrNull()?.item?.cast<VideoCollectionItem>()?.videoItem
                    )
                }
            }
        }
    }

    /**
     * This init block sits after the viewModels and delegate declarations on purpose, because
     * Kotlin runs initializers in declaration order. Moving it above them would make
     * initCollectionItemViewModels add to a list that isn't initialized yet.
     */
    init {
        initCollectionItemViewModels()
    }

    /**
     * Navigation CTA will only be shown if the collection has a destination
     */
    val navigationCta: CtaInfo? by lazy<CtaInfo?> {
        // Computed once, on first access (for example from shouldShowTitleCta). A collection with
        // no titleCta yields null, and the CTA is hidden.
        val cta = homeScreenCollection.titleCta ?: return@lazy null

        val internalDeepLinkScheme = cta.url?.let { Uri.parse(it) }.parseInternalDeepLink()

        var ctaInfo: CtaInfo? = null

        // Watchlist is checked before the when and returns straight away, opening
        // WatchListActivity with no arguments.
        if (internalDeepLinkScheme == "watchlist") {
            return@lazy CtaInfo.NavigationCtaInfo(WatchListActivity::class.java)
        }

        // All three live variants go to the same place: MainActivity with the "live" argument.
        when (internalDeepLinkScheme) {
            "live", "watch-live", "live-news" -> return@lazy CtaInfo.NavigationCtaInfo(MainActivity::class.java, "live")
            "find" -> {
                // Both the panel id and the filter name may be null when the CTA has no
                // destination, and they are put into the bundle as null values rather than left
                // out.
                val panelId = cta.destination?.panelId
                val customView = cta.destination?.filterName
                ctaInfo =
                    CtaInfo.AlphaNavigationCtaInfo(
                        navigationAction = R.id.action_homeFragment_to_findScreenFragment,
                        arguments = bundleOf("ARG_PANEL_ID" to panelId, "ARG_CUSTOM_VIEW" to customView)
                    )
            }
            else -> {
                // Any other path gets a destination only for LOCAL_CLIPS collections whose CTA has
                // no URL at all. In every other case ctaInfo stays null, so an unrecognized path
                // hides the CTA.
                if (CollectionItemsType.LOCAL_CLIPS == homeScreenCollection.collectionItemsType) {
                    if (cta.url == null) {
                        // Unlike the play-all delegate, this takes the first VideoCollectionItem
                        // found anywhere in the list, while the bundle still comes from the first
                        // child, whatever its type.
                        ctaInfo = CtaInfo.AlphaNavigationCtaInfo(
                            navigationAction = -42,
                            arguments = viewModels.firstOrNull()?.getPlaybackBundle(),
                            videoItem = viewModels.map { it.item }.filterIsInstance<VideoCollectionItem>()
                                .firstOrNull()?.videoItem
                        )
                    }
                }
            }
        }
        // Null here means no title CTA is shown.
        ctaInfo
    }

    /**
     * Each branch checks the concrete class as well as the declared item type. On a mismatch the
     * item is logged and skipped rather than cast, so one bad item doesn't break the whole row.
     */
    private fun initCollectionItemViewModels() {
        homeScreenCollection.items.forEach { item ->
            when (item.collectionItemType) {
                is CollectionItemType.Preview -> {
                    if (item is PreviewsCollectionItem) {
                        // Preview children get the whole item list and the collection title. If
                        // the metadata gives no total number of collections, the number of items
                        // in this collection is used instead.
                        viewModels.add(
                                PreviewsItemViewModel(
                                        collectionTitle = title,
                                        items = homeScreenCollection.items,
                                        item = item,
                                        imageTargetWidthPx = imageTargetWidthInPixels,
                                        stringProvider = stringProvider,
                                        collectionId = item.id.orEmpty(),
                                        verticalPosition= verticalPosition,
                                        totalCollections = item.collectionItemMetadata?.totalNumberOfCollections
                                                ?: homeScreenCollection.items.size
                                )
                        )
                    } else {
                        Timber.e("Expected collection item as a PreviewsCollectionItem but it returns something else!")
                    }
                }
                is CollectionItemType.Series -> {
                    if (item is SeriesCollectionItem) {
                        viewModels.add(
                            SeriesCollectionViewModel(
                                item,
                                imageTargetWidthInPixels,
                                stringProvider,
                                displayTemplate
                            )
                        )
                    } else {
                        Timber.e("Expected collection item as a SeriesCollectionItem but it returns something else!")
                    }
                }
                is CollectionItemType.Episode -> {
                    if (item is EpisodeCollectionItem) {
                        viewModels.add(
                                EpisodeCollectionViewModel(
                                        item,
                                        imageTargetWidthInPixels,
                                        displayTemplate
                                )
                        )
                    } else {
                        Timber.e("Expected collection item as a EpisodeItem but it returns something else!")
                    }
                }
                is CollectionItemType.Live -> {
                    if (item is LiveNowCollectionItem) {
                        viewModels.add(
                            LiveNowViewModel(
                                item,
                                imageTargetWidthInPixels,
                                stringProvider,
                                displayTemplate
                            )
                        )
                    } else {
                        Timber.e("Expected collection item as a LiveNowItem but it returns something else!")
                    }
                }
                is CollectionItemType.Movie -> {
                    if (item is MovieCollectionItem) {
                        viewModels.add(
                            MovieCollectionItemViewModel(
                                item,
                                imageTargetWidthInPixels,
                                displayTemplate,
                                stringProvider
                            )
                        )
                    } else {
                        Timber.e("Expected collection item as a MovieItem but it returns something else!")
                    }
                }
                is CollectionItemType.Clip -> {
                    if (item is ClipCollectionItem) {
                        viewModels.add(
                                VideoClipViewModel(
                                        item,
                                        imageTargetWidthInPixels,
                                        stringProvider,
                                        dateFormatter,
                                        displayTemplate
                                )
                        )
                    } else {
                        Timber.e("Expected collection item as a ClipCollectionItem but it returns something else!")
                    }
                }
                is CollectionItemType.Special -> {
                    if (item is SpecialCollectionItem) {
                        viewModels.add(
                                SpecialCollectionItemViewModel(
                                        item,
                                        imageTargetWidthInPixels,
                                        displayTemplate
                                )
                        )
                    } else {
                        Timber.e("Expected collection item as a SpecialItem but it returns something else!")
                    }
                }
                is CollectionItemType.Season -> {
                    if (item is SeasonCollectionItem) {
                        viewModels.add(
                                SeasonCollectionViewModel(
                                        item,
                                        imageTargetWidthInPixels,
                                        stringProvider
                                )
                        )
                    } else {
                        Timber.e("Expected collection item as a SeasonItem but it returns something else!")
                    }
                }
                is CollectionItemType.SeeMore -> {
                    if (item is SeeMoreCollectionItem) {
                        // The image width is halved with integer division, so a width of 1081 px
                        // becomes 540. This child is the only one given the play-all navigation
                        // delegate.
                        viewModels.add(
                                SeeMoreCollectionItemViewModel(
                                        item,
                                        imageTargetWidthInPixels.div(2),
                                        collectionCtaNavigationInfoDelegate
                                )
                        )
                    } else {
                        Timber.e("Expected collection item as a SeeMoreItem but it returns something else!")
                    }
                }
                is CollectionItemType.Upcoming -> {
                    if (item is UpcomingProgramCollectionItem) {
                        viewModels.add(
                                UpcomingProgramCollectionItemViewModel(
                                        item, imageTargetWidthInPixels, stringProvider, dateFormatter, displayTemplate
                                )
                        )
                    } else {
                        Timber.e("Expected collection item as a UpcomingProgramCollectionItem but it returns something else!")
                    }
                }
                is CollectionItemType.Category -> {
                    if (item is CategoryCollectionItem) {
                        viewModels.add(
                                CategoryCollectionItemViewModel(
                                        item,
                                        imageTargetWidthInPixels,
                                        stringProvider,
                                        displayTemplate
                                )
                        )
                    } else {
                        Timber.e("Expected collection item as a CategoryCollectionItem but it returns something else!")
                    }
                }
                is CollectionItemType.Promo -> {
                    // Promo items that are not countdown banners are skipped without a log entry.
                    // A countdown child gets the raw, nullable collection title and the banner
                    // metrics facade.
                    if (item is CountdownBannerCollectionItem) {
                        viewModels.add(
                                CountdownCollectionItemViewModel(
                                        item,
                                        imageTargetWidthInPixels,
                                        stringProvider,
                                        displayTemplate,
                                        homeScreenCollection.title,
                                        bannerMetricsFacade
                                )
                        )
                    }
                }
                else -> {
                    // Reached for item types that have no branch above; the item gets no child
                    // view model.
                    Timber.w("Item ${item.collectionItemType} does not match any of our collection types")
                }
            }
        }
    }

    /**
     * A null collection title becomes "", so text comparisons such as the one in
     * areVisualRepresentationsTheSame never see null.
     */
    val title: String get() {
        return homeScreenCollection.title.orEmpty()
    }

    /**
     * A null or empty label falls back to the string provider, which looks up the given key with
     * the bundled resource as its default. A non-empty label is shown as it is.
     */
    val titleCta: String get() =
        if (homeScreenCollection.titleCta?.label.isNullOrEmpty()) {
            stringProvider.getString(
                "homeScreen_collectionTitleCTAFallBackText",
                R.string.collection_title_cta_label
            )
        } else {
            homeScreenCollection.titleCta?.label.orEmpty()
        }

    /**
     * Calling this forces navigationCta to be evaluated if it hasn't been yet.
     */
    fun shouldShowTitleCta(): Boolean {
        return navigationCta != null
    }

    /**
     * Every slash is removed, not just the leading and trailing ones. So "/find/" becomes "find",
     * but "/find/all" becomes "findall", which matches none of the known destinations.
     */
    private fun Uri?.parseInternalDeepLink(): String =
            this?.path
                    ?.replace("/", "")
                    .orEmpty()

    /**
     * Only the HEADER image type is read. A missing, empty or whitespace-only URL gives null, so
     * callers can fall back to the text title.
     */
    val titleAsImage: Uri? get() {
        val imageUrl = homeScreenCollection.images?.getImage(ImageType.HEADER.imageType)
        return if (imageUrl.isNullOrBlank()) {
            null
        } else {
            Uri.parse(imageUrl)
        }
    }

    /**
     * Returns the same internal list, typed as a read-only List, not a copy.
     */
    val collectionItemViewModels: List<CollectionItemViewModel> get() = viewModels

    val collectionItemsType get() = homeScreenCollection.collectionItemsType

    val id get() = homeScreenCollection.id

    /**
     * The identity used for diffing is the collection's refId, not its id.
     */
    override val contentId: String get() = homeScreenCollection.refId

    /**
     * The title CTA, header image and display template are not compared, so a change to only those
     * counts as the same visual representation. Comparing items relies on the item classes' own
     * equals.
     */
    override fun areVisualRepresentationsTheSame(other: ViewModel) =
        (other is CollectionItemsViewModel)
                && this.title == other.title
                && this.homeScreenCollection.collectionItemsType == other.collectionItemsType
                && this.homeScreenCollection.items == other.homeScreenCollection.items

    /**
     * Reads the template stored on the collection itself, which is separate from the
     * displayTemplate constructor argument passed to the child view models.
     */
    fun getDisplayTemplate(): DisplayTemplate = homeScreenCollection.displayTemplate
}
