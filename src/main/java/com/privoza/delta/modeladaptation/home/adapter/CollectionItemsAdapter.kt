/*
 * Turns server screen panels into HomeScreenCollection rows of typed CollectionItem objects. Each
 * adapt overload resolves the panel's CollectionItemsType and, for ScreenPanel input, checks
 * showcase date windows. adaptPanelItems then routes each item to a per-kind adaptX method, and
 * every such method appends to one shared mutable list. addSeeMoreItemIfAvailable must run next so
 * See More lands last and only behind real items. addCollectionItems then filters by panel type
 * and appends at most one collection. Auth state, start offset and the player-banner flag come
 * from the constructor and are baked into the items built.
 */
package com.privoza.delta.modeladaptation.home.adapter

import app.epg.items.Clock2
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.network.NetworkManager
import analytics.core.PromoType
import com.privoza.delta.common.VideoBookmarkManager
import com.privoza.delta.commonuilib.extension.getBookmarkSeconds
import com.privoza.delta.commonuilib.extension.getCurrentPercentWatched
import com.privoza.delta.commonuilib.formatter.DateFormatter
import com.privoza.delta.modeladaptation.events.EventItem
import com.privoza.delta.modeladaptation.events.EventItemManager
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityStateSelector
import com.privoza.delta.modeladaptation.home.model.BurntInCollectionItem
import com.privoza.delta.modeladaptation.home.model.CategoryCollectionItem
import com.privoza.delta.modeladaptation.home.model.ClipCollectionItem
import com.privoza.delta.modeladaptation.home.model.CollectionItem
import com.privoza.delta.modeladaptation.home.model.CollectionItemMetadata
import com.privoza.delta.modeladaptation.home.model.CollectionItemType
import com.privoza.delta.modeladaptation.home.model.CollectionItemsType
import com.privoza.delta.modeladaptation.home.model.CountdownBannerCollectionItem
import com.privoza.delta.modeladaptation.home.model.CountdownCollectionItem
import com.privoza.delta.modeladaptation.home.model.DisplayTemplate
import com.privoza.delta.modeladaptation.home.model.EpisodeCollectionItem
import com.privoza.delta.modeladaptation.home.model.HomeScreenCollection
import com.privoza.delta.modeladaptation.home.model.LiveNowCollectionItem
import com.privoza.delta.modeladaptation.home.model.MovieCollectionItem
import com.privoza.delta.modeladaptation.home.model.PreviewsCollectionItem
import com.privoza.delta.modeladaptation.home.model.PromoCollectionItem
import com.privoza.delta.modeladaptation.home.model.SeasonCollectionItem
import com.privoza.delta.modeladaptation.home.model.SeeMoreCollectionItem
import com.privoza.delta.modeladaptation.home.model.SeriesCollectionItem
import com.privoza.delta.modeladaptation.home.model.SpecialCollectionItem
import com.privoza.delta.modeladaptation.home.model.UnknownCollectionItem
import com.privoza.delta.modeladaptation.home.model.UpcomingProgramCollectionItem
import com.privoza.delta.network.adapter.getItemAltTexts
import com.privoza.delta.network.adapter.getItemImages
import com.privoza.delta.network.model.shared.CategoryType
import com.privoza.delta.network.model.shared.CollectionCTA
import com.privoza.delta.network.model.shared.Event
import com.privoza.delta.network.model.shared.PNRScreenPanel
import com.privoza.delta.network.model.shared.ScreenPanel
import com.privoza.delta.network.model.shared.TrackingData
import com.privoza.delta.network.model.shared.item.AbstractItem
import com.privoza.delta.network.model.shared.item.BurntInItem
import com.privoza.delta.network.model.shared.item.CategoryItem
import com.privoza.delta.network.model.shared.item.CountdownItem
import com.privoza.delta.network.model.shared.item.PromoItem
import com.privoza.delta.network.model.shared.item.SeasonItem
import com.privoza.delta.network.model.shared.item.ShowItem
import com.privoza.delta.network.model.shared.item.VideoItem
import domain.screenpanel.DomainBareScreenPanelMeta
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.TimeUnit

private const val MIN_PERCENT_WATCHED = 0

private const val MAX_PERCENT_WATCHED = 100

private const val UNKNOWN_DURATION_IN_SECONDS = 0.0

val INVALID_START_DATE = Date(0L)

const val INVALID_EPISODE_NUMBER = 0

const val INVALID_SEASON_NUMBER = 0

const val INVALID_REF_ID = ""

const val INVALID_INDEX = -1

/**
 * Apart from dateFormatter, the adapter keeps no per-call state; the constructor values are copied
 * into what it builds. isMvpdAuthenticated goes into most items. startDateOffsetMillis goes into
 * type resolution and into live, upcoming and countdown items. showPlayerBannerContent only
 * affects PLAYER_BANNER filtering. featureFlagReader is asked once per COUNTDOWN filtering pass.
 */
class CollectionItemsAdapter(
    private val networkManager: NetworkManager,
    private val videoBookmarkManager: VideoBookmarkManager,
    private val isMvpdAuthenticated: Boolean,
    private val startDateOffsetMillis: Long,
    private val playabilityStateSelector: PlayabilityStateSelector,
    private val showPlayerBannerContent: Boolean,
    private val eventItemManager: EventItemManager,
    private val featureFlagReader: FeatureFlagReader
) {
    /**
     * Set to UTC so parsed event times are read in UTC wherever the pattern carries no zone.
     * SimpleDateFormat keeps mutable parse state and is not thread-safe, so adaptEventItem on one
     * adapter should not run from several threads at once.
     */
    private val dateFormatter: SimpleDateFormat = DateFormatter.ISO_8601.apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    /**
     * Builds one collection per surviving panel, so the result can be shorter than panels. Panels
     * outside their showcase window, panels with no usable items, and COUNTDOWN panels whose
     * banners are all filtered away add nothing. Item metadata still uses the input index and
     * panels.size. With three panels where the second is skipped, the third panel's items report
     * collectionPosition 3 of 3 while sitting second in the result.
     */
    fun adapt(
        panels: List<ScreenPanel>,
        trackingData: TrackingData
    ): List<HomeScreenCollection> = mutableListOf<HomeScreenCollection>().apply {

        // Captured once, so every showcase panel in this call is judged against the same instant,
        // however long the earlier panels take to adapt.
        val collectionsDisplayDelayDate = Date()

        // pos counts every input panel, including ones skipped below.
        panels.forEachIndexed { pos, screenPanel ->
            val collectionList = mutableListOf<CollectionItem>()
            val collectionItemsType = getCollectionItemsType(screenPanel)
            val collectionItems = screenPanel.items.members
            val collectionTitle = screenPanel.headline.orEmpty()
            // SHOWCASE_CONTENT and SHOWCASE_CAROUSEL_CONTENT are not in this list, so they skip
            // the date window check even though getCollectionItemsType keeps them as they are.
            val isShowcase = listOf(
                CollectionItemsType.SHOWCASE,
                CollectionItemsType.SHOWCASE_FALLBACK,
                CollectionItemsType.SHOWCASE_CAROUSEL
            ).contains(collectionItemsType)

            val isPlayerBanner = collectionItemsType == CollectionItemsType.PLAYER_BANNER

            // The order of the three steps matters. Items come first. See More follows and is only
            // appended to a non-empty list. The collection comes last and is only built from a
            // non-empty list.
            if (shouldAdaptPanel(screenPanel, collectionsDisplayDelayDate, isShowcase)) {
                adaptPanelItems(
                    panelCollectionType = collectionItemsType,
                    abstractItems = collectionItems,
                    collectionItemList = collectionList,
                    collectionTitle = collectionTitle,
                    collectionIndex = pos,
                    trackingData = trackingData,
                    isPlayerBanner = isPlayerBanner,
                    collectionId = screenPanel.id,
                    totalNumberOfCollections = panels.size,
                    recommended = screenPanel.recommended,
                    areBadgesDisabled = screenPanel.areBadgesDisabled
                )

                addSeeMoreItemIfAvailable(
                    screenPanel.collectionCTA,
                    collectionList,
                    collectionItemsType
                )

                // Appends to this, the result list being built, or appends nothing.
                addCollectionItems(
                    screenPanel,
                    this,
                    collectionList,
                    collectionItemsType,
                    Clock2.default
                )
            }
        }
    }

    /**
     * Same pipeline for a single ScreenPanel, with position and collection count supplied by the
     * caller. Returns null when the panel is outside its showcase window, produces no items, or is
     * a COUNTDOWN panel left empty after filtering.
     */
    fun adapt(
        panel: ScreenPanel,
        trackingData: TrackingData,
        collectionPosition: Int,
        totalNumberOfCollections: Int
    ): HomeScreenCollection? {
        // Scratch list for addCollectionItems, which appends at most one collection; firstOrNull
        // turns no append into null.
        val collections = mutableListOf<HomeScreenCollection>()
        val collectionsDisplayDelayDate = Date()
        val collectionList = mutableListOf<CollectionItem>()
        val collectionItemsType = getCollectionItemsType(panel)
        val collectionItems = panel.items.members
        val collectionTitle = panel.headline.orEmpty()
        val isShowcase = listOf(
            CollectionItemsType.SHOWCASE,
            CollectionItemsType.SHOWCASE_FALLBACK,
            CollectionItemsType.SHOWCASE_CAROUSEL
        ).contains(collectionItemsType)

        val isPlayerBanner = collectionItemsType == CollectionItemsType.PLAYER_BANNER

        if (shouldAdaptPanel(panel, collectionsDisplayDelayDate, isShowcase)) {
            adaptPanelItems(
                panelCollectionType = collectionItemsType,
                abstractItems = collectionItems,
                collectionItemList = collectionList,
                collectionTitle = collectionTitle,
                collectionIndex = collectionPosition,
                trackingData = trackingData,
                isPlayerBanner = isPlayerBanner,
                collectionId = panel.id,
                totalNumberOfCollections = totalNumberOfCollections,
                recommended = panel.recommended,
                areBadgesDisabled = panel.areBadgesDisabled
            )

            addSeeMoreItemIfAvailable(
                panel.collectionCTA,
                collectionList,
                collectionItemsType
            )

            addCollectionItems(
                panel,
                collections,
                collectionList,
                collectionItemsType,
                Clock2.default
            )
        }

        return collections.firstOrNull()
    }

    /**
     * PNRScreenPanel variant. It has no showcase date check, lets non-null panel fields win over
     * meta, leaves the collection id empty and never disables badges. The type goes through the
     * string overload of getCollectionItemsType, so types outside its list become UNKNOWN instead
     * of falling back to a member's type.
     */
    fun adapt(
        panel: PNRScreenPanel,
        meta: DomainBareScreenPanelMeta?,
        trackingData: TrackingData,
        collectionPosition: Int,
        totalNumberOfCollections: Int
    ): HomeScreenCollection? {
        val collections = mutableListOf<HomeScreenCollection>()
        val collectionList = mutableListOf<CollectionItem>()
        // Elvis only falls through on null: the panel value first, then meta, then an empty
        // string.
        val collectionType = panel.collectionType ?: meta?.collectionType ?: ""
        val collectionItemsType = getCollectionItemsType(collectionType)
        val collectionItems = panel.member
        // Same null-only precedence, so an empty but non-null panel headline wins here.
        // addCollectionItems instead uses isNullOrEmpty and takes meta's headline for the
        // collection title.
        val collectionTitle = panel.headline ?: meta?.headline ?: ""

        val isPlayerBanner = collectionItemsType == CollectionItemsType.PLAYER_BANNER

        adaptPanelItems(
            panelCollectionType = collectionItemsType,
            abstractItems = collectionItems,
            collectionItemList = collectionList,
            collectionTitle = collectionTitle,
            collectionIndex = collectionPosition,
            trackingData = trackingData,
            isPlayerBanner = isPlayerBanner,
            collectionId = "",
            totalNumberOfCollections = totalNumberOfCollections,
            areBadgesDisabled = false
        )

        // An empty CTA list makes getSeeMoreItem return null, so PNR panels never get a See More
        // item.
        addSeeMoreItemIfAvailable(emptyList(), collectionList, collectionItemsType)
        addCollectionItems(panel, meta, collections, collectionList, collectionItemsType, Clock2.default)
        return collections.firstOrNull()
    }

    // Showcase panels are only shown between their available and expiration dates
    private fun shouldAdaptPanel(
        screenPanel: ScreenPanel,
        currentDate: Date,
        isShowcase: Boolean
    ): Boolean = if (isShowcase) {
        val availableDate = screenPanel.availableDate
        val expirationDate = screenPanel.expirationDate

        // Available date is inclusive, expiration is exclusive, and a missing bound leaves that
        // side open. Example: with both dates at 10:00 and currentDate at 10:00, the availability
        // check passes but the expiration check fails, so the panel is skipped.
        val isCorrectAvailableDate = availableDate == null || availableDate <= currentDate
        val isCorrectExpirationDate = expirationDate == null || currentDate < expirationDate

        isCorrectAvailableDate && isCorrectExpirationDate
    } else (true)

    /**
     * Appends adapted items for one panel to collectionItemList and returns Unit; empty input
     * returns at once. Each item is routed by its runtime class. An AbstractItem subclass with no
     * branch below adds nothing, and the specific adapters may also drop an item.
     * collectionItemPos and collectionSize still count every input item. With three items where
     * the second is dropped, the two outputs carry positions 1 and 3 and size 3.
     */
    @Suppress("LongParameterList")
    fun adaptPanelItems(
        panelCollectionType: CollectionItemsType,
        abstractItems: List<AbstractItem>,
        collectionItemList: MutableList<CollectionItem>,
        collectionTitle: String = "",
        collectionIndex: Int,
        trackingData: TrackingData = TrackingData(),
        isPlayerBanner: Boolean = false,
        collectionId: String? = null,
        totalNumberOfCollections: Int? = null,
        recommended: Boolean = false,
        areBadgesDisabled: Boolean
    ) = abstractItems.let {
        if (it.isEmpty()) {
            return@let
        }

        // The panel type's string form, used for per-item type resolution and stored as each
        // item's collectionType.
        val itemType = panelCollectionType.type
        var collectionItemPos = 0

        // The counter is incremented before use, so positions are 1-based.
        it.forEach { item ->
            collectionItemPos++
            val collectionItemType = CollectionItemType.getCollectionItemType(
                item,
                startDateOffsetMillis,
                itemType
            )
            // Panel-level recommendation ids come from the trackingData argument and are identical
            // for every item, though they are re-read on each pass.
            val pageRecsSourceId = trackingData.properties?.trackingModelMetaData?.pageRecsSourceId
            val pageRecsConfigurationId =
                trackingData.properties?.trackingModelMetaData?.pageRecsConfigurationId
            val pageRecsResultSetId =
                trackingData.properties?.trackingModelMetaData?.pageRecsResultSetId
            // collectionIndex is 0-based and is stored 1-based, so the first panel reports
            // collectionPosition 1.
            val collectionItemMetadata = CollectionItemMetadata(
                collectionTitle = collectionTitle,
                collectionPosition = collectionIndex + 1,
                collectionSize = abstractItems.size,
                collectionItemPosition = collectionItemPos,
                collectionId = collectionId,
                totalNumberOfCollections = totalNumberOfCollections,
                pageRecsSourceId = pageRecsSourceId,
                pageRecsConfigurationId = pageRecsConfigurationId,
                pageRecsResultSetId = pageRecsResultSetId,
                pageRecsCollection = recommended,
            )

            when (item) {
                is ShowItem -> {
                    // Show and video items overlay their own recommendation ids from the item's
                    // tracking data; season and promo items keep only the panel-level ones. The
                    // item's pageRecsResultSetId is stored as pageRecsCollectionRequestSetId.
                    val newCollectionItemMetadata = collectionItemMetadata.copy(
                        pageRecsCollectionModelId = item.trackingData?.properties?.trackingModelMetaData?.pageRecsModelId,
                        pageRecsCollectionRequestId = item.trackingData?.properties?.trackingModelMetaData?.pageRecsRequestId,
                        pageRecsCollectionRequestSetId = item.trackingData?.properties?.trackingModelMetaData?.pageRecsResultSetId,
                        pageRecsCollectionSourceId = item.trackingData?.properties?.trackingModelMetaData?.pageRecsSourceId,
                    )
                    adaptShowItem(
                        collectionItemType,
                        itemType,
                        item,
                        collectionItemList,
                        newCollectionItemMetadata,
                        areBadgesDisabled
                    )
                }

                is SeasonItem ->
                    adaptSeasonItem(
                        collectionItemType,
                        itemType,
                        item,
                        collectionItemList,
                        collectionItemMetadata,
                        areBadgesDisabled
                    )

                is VideoItem -> {
                    val newCollectionItemMetadata = collectionItemMetadata.copy(
                        pageRecsCollectionModelId = item.trackingData?.properties?.trackingModelMetaData?.pageRecsModelId,
                        pageRecsCollectionRequestId = item.trackingData?.properties?.trackingModelMetaData?.pageRecsRequestId,
                        pageRecsCollectionRequestSetId = item.trackingData?.properties?.trackingModelMetaData?.pageRecsResultSetId,
                        pageRecsCollectionSourceId = item.trackingData?.properties?.trackingModelMetaData?.pageRecsSourceId,
                    )
                    adaptVideoItem(
                        itemType,
                        collectionItemType,
                        item,
                        collectionItemList,
                        newCollectionItemMetadata,
                        isPlayerBanner,
                        areBadgesDisabled
                    )
                }

                is PromoItem ->
                    adaptPromoItem(
                        collectionItemType,
                        itemType,
                        item,
                        collectionItemList,
                        collectionItemMetadata,
                        areBadgesDisabled
                    )

                is BurntInItem -> {
                    // Burnt-in and countdown-banner items are wrapped directly. collectionItemType
                    // is not consulted and no metadata is attached.
                    collectionItemList.add(BurntInCollectionItem(item))
                }

                is CountdownItem -> {
                    collectionItemList.add(CountdownBannerCollectionItem(item))
                }

                is CategoryItem -> {
                    // Category items also get no metadata.
                    adaptCategoryItem(
                        collectionItemType,
                        item,
                        collectionItemList,
                    )
                }
            }
        }
    }

    /**
     * Routes a VideoItem by the type resolved in adaptPanelItems; its first two parameters are in
     * the opposite order from the other adapters. Any other resolved type becomes an
     * UnknownCollectionItem, through the only call to adaptUnknownItem. Each branch's adapter may
     * still add nothing when its own checks fail.
     */
    private fun adaptVideoItem(
        panelCollectionType: String,
        collectionItemType: CollectionItemType,
        item: AbstractItem,
        collectionItemList: MutableList<CollectionItem>,
        collectionItemMetadata: CollectionItemMetadata,
        isPlayerBanner: Boolean,
        areBadgesDisabled: Boolean
    ) {
        when (collectionItemType) {
            is CollectionItemType.Upcoming ->
                adaptUpcomingProgramItem(collectionItemType, item, collectionItemList, collectionItemMetadata)

            is CollectionItemType.Clip ->
                adaptClipItem(collectionItemType, panelCollectionType, item, collectionItemList, collectionItemMetadata)

            is CollectionItemType.Movie ->
                adaptMovieItem(collectionItemType, panelCollectionType, item, collectionItemList, collectionItemMetadata)

            is CollectionItemType.Episode ->
                adaptEpisodeItem(collectionItemType, panelCollectionType, item, collectionItemList, collectionItemMetadata)

            is CollectionItemType.Special ->
                adaptSpecialItem(collectionItemType, panelCollectionType, item, collectionItemList, collectionItemMetadata)

            is CollectionItemType.Preview ->
                adaptPreviewItem(panelCollectionType, item, collectionItemList, collectionItemMetadata)

            is CollectionItemType.Live ->
                adaptLiveItem(collectionItemType, item, collectionItemList, collectionItemMetadata, isPlayerBanner)

            is CollectionItemType.Countdown -> {
                // The cast relies on this method being reached only from the VideoItem branch. A
                // null event list becomes empty, and adaptCountdownItem then adds nothing, so a
                // countdown video without events is dropped.
                val eventItems = adaptEventItem((item as VideoItem).eventItem ?: emptyList())
                adaptCountdownItem(collectionItemType, item, collectionItemList, eventItems, collectionItemMetadata, areBadgesDisabled)
            }

            else -> adaptUnknownItem(item, collectionItemList)
        }
    }

    /**
     * Adds an item only when the promo has at least one video and the resolved type is Promo;
     * otherwise the promo is dropped. Bookmark progress and the autoplay defaults come from the
     * first video alone.
     */
    private fun adaptPromoItem(
        collectionItemType: CollectionItemType,
        panelCollectionType: String,
        abstractItem: AbstractItem,
        collectionItemList: MutableList<CollectionItem>,
        collectionItemMetadata: CollectionItemMetadata,
        areBadgesDisabled: Boolean
    ) {
        if (((abstractItem as? PromoItem)?.videos.orEmpty()).isNotEmpty() && collectionItemType is CollectionItemType.Promo) {
            ((abstractItem as? PromoItem)?.videos?.first())?.run {
                val videoItem = this
                val bookmark = videoBookmarkManager.getBookmark(videoItem.uid.orEmpty())
                val percentWatched = videoItem.getCurrentPercentWatched(bookmark)
                val bookmarkSeconds = videoItem.getBookmarkSeconds(bookmark)
                val promoItem = abstractItem as PromoItem
                val promoImage = promoItem.images?.getImage("promoImage")
                val showcaseSquareImage = promoItem.images?.getImage("showcaseSquare")
                val promoType = promoItem.promoType
                // promoType is a raw string compared with the VIDEO label, so any other value, or
                // null, counts as non-video.
                val isVideoPromo = (promoType == PromoType.VIDEO.label)
                val hasPromoImage = !promoImage.isNullOrBlank()

                // Video promos with their own image do not autoplay the video
                val autoPlayContent = if (isVideoPromo && hasPromoImage) false else this.autoPlayContent
                // Both flags are overridden together. For example, a VIDEO promo whose promoImage
                // is blank keeps the first video's autoPlayContent and autoPlayVideo.
                val autoPlayVideo = if (isVideoPromo && hasPromoImage) null else this.autoPlayVideo

                // Takes the first non-null description across all videos, not just the first one,
                // and falls back to the promo's own. Descriptions [null, "B"] give "B"; all null
                // gives promoItem.description.
                val videoDescription: String? = promoItem.videos
                    ?.map { it.description }
                    ?.mapNotNull { it }
                    ?.firstOrNull() ?: promoItem.description
                // isContinueWatching matches only the exact title, so this flag depends on the
                // panel headline.
                collectionItemList.add(
                    PromoCollectionItem(
                        headline = promoItem.headline,
                        alternativeHeadline = promoItem.alternativeHeadline,
                        promoDescription = videoDescription,
                        promoImageUrl = promoImage,
                        refId = abstractItem.refId,
                        refType = abstractItem.refType,
                        promoType = (abstractItem).promoType,
                        videoItem = videoItem,
                        autoPlayContent = autoPlayContent,
                        autoPlayVideo = autoPlayVideo,
                        variant = (collectionItemType).variant,
                        detailScreenUrl = getDetailScreenUrl(abstractItem),
                        collectionType = panelCollectionType,
                        percentWatched = percentWatched,
                        bookmarkInSecond = bookmarkSeconds,
                        isMvpdAuthenticated = isMvpdAuthenticated,
                        collectionItemMetadata = collectionItemMetadata,
                        playabilityStateSelector = playabilityStateSelector,
                        isContinueWatching = isContinueWatching(collectionItemMetadata.collectionTitle),
                        showcaseSquare = showcaseSquareImage,
                        areBadgesDisabled = areBadgesDisabled
                    )
                )
            }
        }
    }

    /**
     * Builds an EpisodeCollectionItem only for a VideoItem resolved as Episode, otherwise adds
     * nothing. The bookmark is looked up by uid, using an empty key when uid is null, and both
     * progress values are derived from it by the extension functions.
     */
    fun adaptEpisodeItem(
        collectionItemType: CollectionItemType,
        panelCollectionType: String,
        abstractItem: AbstractItem,
        collectionItemList: MutableList<CollectionItem>,
        collectionItemMetadata: CollectionItemMetadata
    ) {
        if (abstractItem is VideoItem && collectionItemType is CollectionItemType.Episode) {
            with(abstractItem) {
                val bookmark = videoBookmarkManager.getBookmark(this.uid.orEmpty())
                val percentWatched = this.getCurrentPercentWatched(bookmark)
                val bookmarkSeconds = this.getBookmarkSeconds(bookmark)

                collectionItemList.add(
                    EpisodeCollectionItem(
                        item = this,
                        detailScreenUrl = getDetailScreenUrl(abstractItem),
                        collectionType = panelCollectionType,
                        bookmarkInSecond = bookmarkSeconds,
                        percentWatched = percentWatched,
                        isMvpdAuthenticated = isMvpdAuthenticated,
                        collectionItemMetadata = collectionItemMetadata,
                        playabilityStateSelector = playabilityStateSelector,
                        isContinueWatching = isContinueWatching(collectionItemMetadata.collectionTitle)
                    )
                )
            }
        }
    }

    /**
     * Same as adaptEpisodeItem, but for the Movie type and MovieCollectionItem.
     */
    fun adaptMovieItem(
        collectionItemType: CollectionItemType,
        panelCollectionType: String,
        abstractItem: AbstractItem,
        collectionItemList: MutableList<CollectionItem>,
        collectionItemMetadata: CollectionItemMetadata
    ) {
        if (abstractItem is VideoItem && collectionItemType is CollectionItemType.Movie) {
            with(abstractItem) {
                val bookmark = videoBookmarkManager.getBookmark(this.uid.orEmpty())
                val percentWatched = this.getCurrentPercentWatched(bookmark)
                val bookmarkSeconds = this.getBookmarkSeconds(bookmark)

                collectionItemList.add(
                    MovieCollectionItem(
                        videoItem = this,
                        detailScreenUrl = getDetailScreenUrl(abstractItem),
                        collectionType = panelCollectionType,
                        bookmarkInSecond = bookmarkSeconds,
                        percentWatched = percentWatched,
                        isMvpdAuthenticated = isMvpdAuthenticated,
                        collectionItemMetadata = collectionItemMetadata,
                        playabilityStateSelector = playabilityStateSelector,
                        isContinueWatching = isContinueWatching(collectionItemMetadata.collectionTitle)
                    )
                )
            }
        }
    }

    /**
     * Clips carry no bookmark or progress, unlike episodes and movies.
     */
    fun adaptClipItem(
        collectionItemType: CollectionItemType,
        panelCollectionType: String,
        abstractItem: AbstractItem,
        collectionItemList: MutableList<CollectionItem>,
        collectionItemMetadata: CollectionItemMetadata
    ) {
        if (abstractItem is VideoItem && collectionItemType is CollectionItemType.Clip) {
            collectionItemList.add(
                ClipCollectionItem(
                    member = abstractItem,
                    detailScreenUrl = getDetailScreenUrl(abstractItem),
                    collectionType = panelCollectionType,
                    isMvpdAuthenticated = isMvpdAuthenticated,
                    collectionItemMetadata = collectionItemMetadata,
                    playabilityStateSelector = playabilityStateSelector,
                    isContinueWatching = isContinueWatching(collectionItemMetadata.collectionTitle)
                )
            )
        }
    }

    /**
     * Checks only that the item is a VideoItem, not its resolved type, and passes no auth flag or
     * progress.
     */
    fun adaptPreviewItem(
        panelCollectionType: String,
        abstractItem: AbstractItem,
        collectionItemList: MutableList<CollectionItem>,
        collectionItemMetadata: CollectionItemMetadata
    ) {
        if (abstractItem is VideoItem) {
            collectionItemList.add(
                PreviewsCollectionItem(
                    member = abstractItem,
                    detailScreenUrl = getDetailScreenUrl(abstractItem),
                    collectionType = panelCollectionType,
                    collectionItemMetadata = collectionItemMetadata,
                    playabilityStateSelector = playabilityStateSelector,
                    isContinueWatching = isContinueWatching(collectionItemMetadata.collectionTitle)
                )
            )
        }
    }

    /**
     * Adds a LiveNowCollectionItem unless the program has already ended.
     */
    fun adaptLiveItem(
        collectionItemType: CollectionItemType,
        abstractItem: AbstractItem,
        collectionItemList: MutableList<CollectionItem>,
        collectionItemMetadata: CollectionItemMetadata,
        isPlayerBanner: Boolean = false,
    ) {
        if (abstractItem is VideoItem && collectionItemType is CollectionItemType.Live) {
            with(abstractItem) {
                // before is strict, so an item ending at this exact millisecond is still kept.
                // Each call reads its own clock, separate from the time captured in adapt.
                if (!endDate.before(Date())) {
                    // Progress is computed from the schedule, not from a stored bookmark.
                    val percentWatched = this.getLiveNowPercentWatched()

                    collectionItemList.add(
                        LiveNowCollectionItem(
                            member = this,
                            percentWatched = percentWatched,
                            isMvpdAuthenticated = isMvpdAuthenticated,
                            collectionItemMetadata = collectionItemMetadata,
                            startDateOffsetMillis = startDateOffsetMillis,
                            detailScreenUrl = getDetailScreenUrl(abstractItem),
                            playabilityStateSelector = playabilityStateSelector,
                            isPlayerBanner = isPlayerBanner,
                            isContinueWatching = isContinueWatching(collectionItemMetadata.collectionTitle)
                        )
                    )
                }
            }
        }
    }

    /**
     * Applied to the full list, See More entry included. PLAYER_BANNER keeps only LiveNow items,
     * and none of them when showPlayerBannerContent is false. COUNTDOWN keeps only countdown
     * banners: none when the feature flag is off, otherwise those whose countdownTo is missing or
     * still ahead. Any other type passes through unchanged. A See More item is therefore removed
     * from both filtered types.
     */
    private fun filterCollectionItemsPerType(
        collectionItemsType: CollectionItemsType,
        collectionItemsList: List<CollectionItem>,
        dateProvider: Clock2
    ): List<CollectionItem> {
        return when (collectionItemsType) {
            CollectionItemsType.PLAYER_BANNER -> collectionItemsList
                .filterIsInstance<LiveNowCollectionItem>()
                .filter {
                    return@filter showPlayerBannerContent
                }
            CollectionItemsType.COUNTDOWN -> {
                // Read once per call rather than once per item.
                val countdownBannerFeatureFlagOn = featureFlagReader.isFeatureEnabled(FeatureFlagKey.EVENT_COUNTDOWN_BANNER)
                collectionItemsList
                    .filterIsInstance<CountdownBannerCollectionItem>()
                    .filter {
                        val countdownTo = it.countdownTo
                        // The comparison is strict, so a banner whose countdownTo equals
                        // dateProvider.date is already removed.
                        countdownBannerFeatureFlagOn &&
                            (countdownTo == null || dateProvider.date < countdownTo)
                    }
            }
            else -> collectionItemsList
        }
    }

    /**
     * Carries no bookmark or auth flag; the start offset is handed on to the item.
     */
    fun adaptUpcomingProgramItem(
        collectionItemType: CollectionItemType,
        abstractItem: AbstractItem,
        collectionItemList: MutableList<CollectionItem>,
        collectionItemMetadata: CollectionItemMetadata
    ) {
        if (abstractItem is VideoItem && collectionItemType is CollectionItemType.Upcoming) {
            collectionItemList.add(
                UpcomingProgramCollectionItem(
                    abstractItem = abstractItem,
                    collectionItemMetadata = collectionItemMetadata,
                    startDateOffsetMillis = startDateOffsetMillis,
                )
            )
        }
    }

    /**
     * Like adaptEpisodeItem, plus a release year taken from originalAirDate.
     */
    fun adaptSpecialItem(
        collectionItemType: CollectionItemType,
        panelCollectionType: String,
        abstractItem: AbstractItem,
        collectionItemList: MutableList<CollectionItem>,
        collectionItemMetadata: CollectionItemMetadata
    ) {
        if (abstractItem is VideoItem && collectionItemType is CollectionItemType.Special) {
            with(abstractItem) {
                val bookmark = videoBookmarkManager.getBookmark(this.uid.orEmpty())
                val percentWatched = this.getCurrentPercentWatched(bookmark)
                val bookmarkSeconds = this.getBookmarkSeconds(bookmark)
                // Calendar.getInstance uses the device's default zone and locale. An air date
                // close to a year boundary can therefore yield a different year on devices in
                // different zones.
                val catchGreg = Calendar.getInstance()
                catchGreg.time = originalAirDate
                val year = catchGreg.get(Calendar.YEAR).toString()

                collectionItemList.add(
                    SpecialCollectionItem(
                        item = this,
                        detailScreenUrl = getDetailScreenUrl(abstractItem),
                        collectionType = panelCollectionType,
                        bookmarkInSecond = bookmarkSeconds,
                        percentWatched = percentWatched,
                        isMvpdAuthenticated = isMvpdAuthenticated,
                        collectionItemMetadata = collectionItemMetadata,
                        releaseYear = year,
                        playabilityStateSelector = playabilityStateSelector,
                        isContinueWatching = isContinueWatching(collectionItemMetadata.collectionTitle)
                    )
                )
            }
        }
    }

    /**
     * Requires a ShowItem resolved as Series. The detail URL is the show's screenUrl, because
     * getDetailScreenUrl returns an empty string for anything but a VideoItem. image is the
     * seriesList entry of the same images that itemImages holds.
     */
    fun adaptShowItem(
        collectionItemType: CollectionItemType,
        panelCollectionType: String,
        abstractItem: AbstractItem,
        collectionItemList: MutableList<CollectionItem>,
        collectionItemMetadata: CollectionItemMetadata,
        areBadgesDisabled: Boolean
    ) {
        if (abstractItem is ShowItem && collectionItemType is CollectionItemType.Series) {
            val colType = (collectionItemType).variant
            collectionItemList.add(
                SeriesCollectionItem(
                    showItem = abstractItem,
                    variant = colType,
                    image = abstractItem.getItemImages().seriesList,
                    detailScreenUrl = abstractItem.screenUrl,
                    collectionType = panelCollectionType,
                    itemImages = abstractItem.getItemImages(),
                    itemAltTexts = abstractItem.getItemAltTexts(),
                    isMvpdAuthenticated = isMvpdAuthenticated,
                    collectionItemMetadata = collectionItemMetadata,
                    playabilityStateSelector = playabilityStateSelector,
                    areBadgesDisabled = areBadgesDisabled
                )
            )
        }
    }

    fun adaptSeasonItem(
        collectionItemType: CollectionItemType,
        panelCollectionType: String,
        abstractItem: AbstractItem,
        collectionItemList: MutableList<CollectionItem>,
        collectionItemMetadata: CollectionItemMetadata,
        areBadgesDisabled: Boolean
    ) {
        // The season's detail screen URL is resolved from its show code through networkManager.
        if (abstractItem is SeasonItem && collectionItemType is CollectionItemType.Season) {
            // Season items get a deep link instead of a detail screen URL, and no playability
            // selector.
            collectionItemList.add(
                SeasonCollectionItem(
                    seasonItem = abstractItem,
                    collectionType = panelCollectionType,
                    headline = abstractItem.headline,
                    seasonDeepLinkUrl = networkManager.getDetailScreenByShowCode(abstractItem.showCode),
                    networkLogoUrl = abstractItem.networkLogo,
                    isMvpdAuthenticated = isMvpdAuthenticated,
                    collectionItemMetadata = collectionItemMetadata,
                    areBadgesDisabled = areBadgesDisabled
                )
            )
        }
    }

    /**
     * Category items carry no metadata or auth state; name fills both title and name.
     */
    fun adaptCategoryItem(
        collectionItemType: CollectionItemType,
        abstractItem: AbstractItem,
        collectionItemList: MutableList<CollectionItem>
    ) {
        if (abstractItem is CategoryItem && collectionItemType is CollectionItemType.Category) {
            collectionItemList.add(
                CategoryCollectionItem(
                    refId = abstractItem.refId,
                    refType = abstractItem.refType,
                    itemImages = abstractItem.getItemImages(),
                    itemAltTexts = abstractItem.getItemAltTexts(),
                    title = abstractItem.name,
                    detailScreenUrl = abstractItem.detailUrl,
                    categoryType = abstractItem.categoryType,
                    showcaseSquare = abstractItem.images?.getImage("showcaseSquare"),
                    description = abstractItem.description,
                    name = abstractItem.name,
                    headline = abstractItem.headline,
                    accessibilityText = abstractItem.accessibilityText
                )
            )
        }
    }

    /**
     * Requires a VideoItem resolved as Countdown and at least one event. The events are copied
     * into a fresh mutable list owned by the new item.
     */
    @Suppress("LongParameterList")
    fun adaptCountdownItem(
        collectionItemType: CollectionItemType,
        abstractItem: AbstractItem,
        collectionItemList: MutableList<CollectionItem>,
        events: List<EventItem>,
        collectionItemMetadata: CollectionItemMetadata,
        areBadgesDisabled: Boolean
    ) {
        if (abstractItem is VideoItem && collectionItemType is CollectionItemType.Countdown && events.isNotEmpty()) {
            collectionItemList.add(
                CountdownCollectionItem(
                    abstractItem = abstractItem,
                    startDateOffsetMillis = startDateOffsetMillis,
                    events = events.toMutableList(),
                    collectionItemMetadata = collectionItemMetadata,
                    areBadgesDisabled = areBadgesDisabled
                )
            )
        }
    }

    /**
     * Maps each event one-to-one. A missing time becomes an empty string, which SimpleDateFormat
     * cannot parse, so it ends up null just like a malformed time; the ParseException never
     * escapes. DateFormat.parse may stop before the end of the text, so trailing characters after
     * a valid prefix are ignored.
     */
    fun adaptEventItem(events: List<Event>): List<EventItem> {
        return events.map {
            // keyArt's seriesDetail fills both backgroundUrl and seriesDetail, and a null keyArt
            // leaves all image fields null.
            EventItem(
                refId = it.refId,
                name = it.name,
                startTime = try {
                    dateFormatter.parse(it.startTime.orEmpty())
                } catch (e: ParseException) {
                    null
                },
                endTime = try {
                    dateFormatter.parse(it.endTime.orEmpty())
                } catch (e: ParseException) {
                    null
                },
                logoUrl = it.keyArt?.logo,
                logoCenterUrl = it.keyArt?.logoCenter,
                backgroundUrl = it.keyArt?.seriesDetail,
                houseId = it.houseId,
                hasCountdown = it.hasCountdown,
                seriesDetail = it.keyArt?.seriesDetail,
                seriesSquare = it.keyArt?.seriesSquare
            )
        }
    }

    /**
     * Exact, case-sensitive match against CONTINUE_WATCHING_TITLE; a null title gives false.
     */
    private fun isContinueWatching(collectionTitle: String?) =
        collectionTitle == CONTINUE_WATCHING_TITLE

    /**
     * Keeps only the references, images and alt texts of a video whose type matched no other
     * branch.
     */
    private fun adaptUnknownItem(abstractItem: AbstractItem, collectionItemList: MutableList<CollectionItem>) {
        collectionItemList.add(
            UnknownCollectionItem(
                refId = abstractItem.refId,
                refType = abstractItem.refType,
                itemImages = abstractItem.getItemImages(),
                itemAltTexts = abstractItem.getItemAltTexts()
            )
        )
    }

    /**
     * Non-video items get an empty string. A video in the PERSONALITY or LEAGUE category with a
     * non-blank detailUrl uses that URL. Every other video uses seriesScreenUrl, or an empty
     * string when that is null. For example, a PERSONALITY video with a blank detailUrl falls back
     * to seriesScreenUrl.
     */
    private fun getDetailScreenUrl(abstractItem: AbstractItem): String {
        if (abstractItem !is VideoItem) {
            return ""
        }

        val categoryType = CategoryType.getCategoryTypeFrom(abstractItem.categoryType)
        val detailUrl: String? = abstractItem.detailUrl
        return if ((!detailUrl.isNullOrBlank()) && (categoryType == CategoryType.PERSONALITY || categoryType == CategoryType.LEAGUE)) {
            detailUrl ?: ""
        } else {
            abstractItem.seriesScreenUrl ?: ""
        }
    }

    /**
     * Computes elapsed seconds since startDate as a share of durationInSeconds, times 100, clamped
     * to 0..100. A start in the future gives a negative share and clamps to 0. Running past the
     * duration clamps to 100. A non-positive duration returns 0 without dividing.
     * startDateOffsetMillis is not applied here.
     */
    @Suppress("MagicNumber")
    private fun VideoItem.getLiveNowPercentWatched(): Int {
        return if (durationInSeconds > 0) {
            val now = Date()
            val percentWatched = TimeUnit.MILLISECONDS.toSeconds(now.time - startDate.time) / durationInSeconds * 100
            percentWatched.toInt().coerceIn(0, 100)
        } else 0
    }

    /**
     * Only the first CTA is used; any further entries are ignored.
     */
    private fun getSeeMoreItem(
        collectionCTA: List<CollectionCTA>,
        collectionItemsType: CollectionItemsType
    ): CollectionItem? {
        return if (collectionCTA.isNotEmpty()) {
            val cta = collectionCTA[0]
            SeeMoreCollectionItem(cta, collectionItemsType)
        } else {
            null
        }
    }

    /**
     * Nothing is added for an empty item list. After filtering, only a COUNTDOWN collection is
     * dropped for being empty; a PLAYER_BANNER collection filtered to nothing is still added with
     * no items. Panel fields are copied as they are, with a missing id turned into an empty
     * string.
     */
    fun addCollectionItems(
        panel: ScreenPanel,
        collectionsList: MutableList<HomeScreenCollection>,
        collectionItemList: List<CollectionItem>,
        collectionItemsType: CollectionItemsType,
        dateProvider: Clock2
    ) {
        if (collectionItemList.isEmpty()) return

        val filteredCollectionItems = filterCollectionItemsPerType(collectionItemsType, collectionItemList, dateProvider)

        if (collectionItemsType == CollectionItemsType.COUNTDOWN && filteredCollectionItems.isEmpty()) {
            return
        }

        collectionsList.add(
            HomeScreenCollection(
                id = panel.id.orEmpty(),
                refId = panel.refId,
                title = panel.headline,
                images = panel.images,
                items = filteredCollectionItems,
                collectionItemsType = collectionItemsType,
                displayTemplate = DisplayTemplate.from(panel.displayTemplate),
                titleCta = panel.collectionTitleCta,
                areBadgesDisabled = panel.areBadgesDisabled,
                validFor = panel.validFor
            )
        )
    }

    /**
     * PNR counterpart with the same empty-list and COUNTDOWN rules. It has no id, images or title
     * CTA and never disables badges. The title takes meta's headline when the panel's is null or
     * empty. The display template takes the panel's, then meta's displayType, then an empty
     * string.
     */
    fun addCollectionItems(
        panel: PNRScreenPanel,
        meta: DomainBareScreenPanelMeta?,
        collectionsList: MutableList<HomeScreenCollection>,
        collectionItemList: List<CollectionItem>,
        collectionItemsType: CollectionItemsType,
        dateProvider: Clock2
    ) {
        if (collectionItemList.isEmpty()) return

        val filteredCollectionItems = filterCollectionItemsPerType(collectionItemsType, collectionItemList, dateProvider)

        if (collectionItemsType == CollectionItemsType.COUNTDOWN && filteredCollectionItems.isEmpty()) {
            return
        }

        collectionsList.add(
            HomeScreenCollection(
                id = "",
                refId = panel.refId.orEmpty(),
                title = panel.headline.isNullOrEmpty().let { makeEmpty ->
                    if (makeEmpty) {
                        meta?.headline.orEmpty()
                    } else {
                        panel.headline.orEmpty()
                    }
                },
                images = null,
                items = filteredCollectionItems,
                collectionItemsType = collectionItemsType,
                displayTemplate = DisplayTemplate.from(panel.displayTemplate ?: meta?.displayType.orEmpty()),
                titleCta = null,
                areBadgesDisabled = false,
                validFor = panel.validFor
            )
        )
    }

    /**
     * Appends the See More entry only behind existing items. A panel whose items were all dropped
     * therefore stays empty, and addCollectionItems skips it.
     */
    fun addSeeMoreItemIfAvailable(
        collectionCTA: List<CollectionCTA>,
        collectionItemList: MutableList<CollectionItem>,
        collectionItemsType: CollectionItemsType = CollectionItemsType.UNKNOWN
    ) {
        val seeMoreItem = getSeeMoreItem(collectionCTA, collectionItemsType)

        if (seeMoreItem != null && collectionItemList.isNotEmpty()) {
            collectionItemList.add(seeMoreItem)
        }
    }

    /**
     * Panel-level types in the list are kept as they are. Any other value falls back to the
     * collectionType of the first entry in screenPanel.members, which is a different list from
     * items.members. With no members, the lookup uses an empty string.
     */
    fun getCollectionItemsType(screenPanel: ScreenPanel): CollectionItemsType =
        CollectionItemsType.getCollectionType(screenPanel.collectionType.orEmpty())
            .let {
                when (it) {
                    CollectionItemsType.SHOWCASE,
                    CollectionItemsType.SHOWCASE_CONTENT,
                    CollectionItemsType.SHOWCASE_CAROUSEL,
                    CollectionItemsType.SHOWCASE_CAROUSEL_CONTENT,
                    CollectionItemsType.SHOWCASE_FALLBACK,
                    CollectionItemsType.PLAYER_BANNER,
                    CollectionItemsType.TRAILER,
                    CollectionItemsType.LOCAL_CLIPS,
                    CollectionItemsType.NATION_CHANNELS,
                    CollectionItemsType.COUNTDOWN -> it
                    else -> CollectionItemsType.getCollectionType(screenPanel.members?.firstOrNull()?.collectionType.orEmpty())
                }
            }

    /**
     * Keeps the same list of types, but anything else becomes UNKNOWN, since a bare string has no
     * members to fall back on.
     */
    fun getCollectionItemsType(collectionType: String): CollectionItemsType =
        CollectionItemsType.getCollectionType(collectionType)
            .let {
                when (it) {
                    CollectionItemsType.SHOWCASE,
                    CollectionItemsType.SHOWCASE_CONTENT,
                    CollectionItemsType.SHOWCASE_CAROUSEL,
                    CollectionItemsType.SHOWCASE_CAROUSEL_CONTENT,
                    CollectionItemsType.SHOWCASE_FALLBACK,
                    CollectionItemsType.PLAYER_BANNER,
                    CollectionItemsType.TRAILER,
                    CollectionItemsType.LOCAL_CLIPS,
                    CollectionItemsType.NATION_CHANNELS,
                    CollectionItemsType.COUNTDOWN -> it
                    else -> CollectionItemsType.UNKNOWN
                }
            }

    companion object {
        /**
         * Compared exactly by isContinueWatching, so a headline differing in case or spacing does
         * not mark items as continue watching.
         */
        const val CONTINUE_WATCHING_TITLE = "Continue Watching"
    }
}
