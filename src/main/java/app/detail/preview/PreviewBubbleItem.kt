/*
 * Presents one preview entry in a collection row and builds both the preview pager configuration
 * and the analytics event for opening it. Image getters fall back from series-square to still art.
 * toPreviewsUiModel turns every preview item in the row into a page with its own playback settings
 * and favorite reference. createPreviewEvent reports a 1-based horizontal position counted over
 * the whole row, unlike the 0-based selected index, which counts preview items only.
 */
package app.detail.preview

import android.net.Uri
import androidx.lifecycle.ViewModel
import app.callback.NullableLong
import app.callback.VideoPlaybackRequestProvider
import app.collection.CollectionItemModel
import app.di2.FavoriteItemDto
import com.privoza.delta.analytics.model.PageActionType
import com.privoza.delta.analytics.model.PreviewOpenMetricsData
import app.playback.Playback2
import com.privoza.delta.common.StringProvider
import com.privoza.delta.modeladaptation.home.model.CollectionItem
import com.privoza.delta.modeladaptation.home.model.PreviewsCollectionItem

class PreviewBubbleItem(
    private val title: String,
    private val items: List<CollectionItem>,
    override val item: PreviewsCollectionItem,
    private val index: Int,
    private val stringProvider: StringProvider,
    private val collectionId: String,
    private val collectionIndex: Int,
    private val collectionSize: Int,
    private val playable: Boolean
) : CollectionItemModel(item, index, stringProvider) {

    /**
     * Always NullPlayback, so the bubble itself carries no playback; playback settings are built
     * per page in toPreviewsUiModel.
     */
    override val playbackType: Playback2
        get() = Playback2.NullPlayback

    override val videoTitle: String
        get() = item.seriesName.orEmpty()

    override val trackingName: String?
        get() = item.itemAltTexts?.seriesSquare
            ?: item.itemAltTexts?.still
            ?: item.title

    /**
     * When both the series-square and still images are missing, null is passed on to
     * buildImageUri.
     */
    val seriesImageUri: Uri?
        get() {
            val seriesSquare = item.itemImages?.seriesSquare
                ?: item.itemImages?.still

            return buildImageUri(seriesSquare)
        }

    val logoCenterUri: Uri?
        get() = buildImageUri(item.itemImages?.logoCenter)

    override val isAvailable get() = playable
    override val imageWidth: Int get() = index

    /**
     * Only the image set and series name are compared, so two bubbles with different ids, titles
     * or indexes still count as the same content.
     */
    override fun hasSameContent(other: ViewModel): Boolean {
        return if (other is PreviewBubbleItem) {
            other.item.itemImages == this.item.itemImages &&
                other.item.seriesName == this.item.seriesName
        } else false
    }

    fun toPreviewsUiModel(): PreviewsConfiguration {
        val previewItems = items.filterIsInstance<PreviewsCollectionItem>()
        // Non-preview items are filtered out first. Example: items [video, preview A, preview B]
        // with this item B give selectedIndex 1, not 2. If the item is not found, -1 is passed on.
        val selectedIndex = previewItems.indexOf(item)
        // Pages keep the filtered list's order, so selectedIndex points at this item's page.
        val pages = previewItems
            .map { pageItem ->
                val playbackSettings = VideoPlaybackRequestProvider(
                    item = pageItem,
                    resumeProgressDelegate = NullableLong.NULL_HOLDER.nullInstance
                ).settings

                val favoriteItem = FavoriteItemDto(
                    favoriteId = pageItem.showCode,
                    favoriteType = pageItem.seriesType
                )

                // The background falls back from the still to the auto-play still, and a missing
                // detail URL becomes an empty string.
                PreviewPage(
                    id = pageItem.id,
                    type = pageItem.refType,
                    showId = pageItem.showCode,
                    logoUrl = pageItem.itemImages?.logo,
                    backgroundImage = pageItem.itemImages?.still
                        ?: pageItem.itemImages?.autoPlayStill,
                    keyArtUrl = pageItem.itemImages?.keyArtTabletPortrait,
                    description = pageItem.description,
                    title = pageItem.seriesName,
                    seriesType = pageItem.seriesType,
                    episodes = pageItem.fullEpisodeCount,
                    playbackTypeWithData = playbackSettings,
                    favoriteItem = favoriteItem,
                    detailScreenUrl = pageItem.detailScreenUrl.orEmpty()
                )
            }

        return PreviewsConfiguration(title, pages, selectedIndex)
    }

    /**
     * playlistLength counts every item in the list, while collectionCount is the value given to
     * the constructor.
     */
    fun createPreviewEvent() =
        PreviewOpenMetricsData(
            actionType = PageActionType.OPEN_INTERSTITIAL,
            collectionTitle = title,
            itemTitle = videoTitle,
            itemSubtitle = null,
            actionLocation = "playlist item",
            uiElement = "preview_bubble",
            collectionId = collectionId,
            videoId = item.uId,
            verticalPosition = collectionIndex,
            horizontalPosition = items.indexOf(item) + 1,
            playlistLength = items.size,
            collectionCount = collectionSize,
            pageRecsSourceId = item.collectionItemMetadata?.pageRecsSourceId,
            pageRecsConfgurationId = item.collectionItemMetadata?.pageRecsConfigurationId,
            pageRecsResultSetId = item.collectionItemMetadata?.pageRecsResultSetId,
            pageRecsCollection = item.collectionItemMetadata?.pageRecsCollection
        )
}
