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
    override val index: Int,
    override val stringProvider: StringProvider,
    private val collectionId: String,
    private val collectionIndex: Int,
    private val collectionSize: Int,
    private val playable: Boolean
) : CollectionItemModel<PreviewsCollectionItem>(item, index, stringProvider) {

    override val playbackType: Playback2
        get() = Playback2.NullPlayback

    override val videoTitle: String
        get() = item.seriesName.orEmpty()

    /**
     * The tracking name falls back from the series-square alt text to the still alt text, and then
     * to the item title.
     */
    override val trackingName: String
        get() = item.itemAltTexts?.seriesSquare
            ?: item.itemAltTexts?.still
            ?: item.title

    /**
     * The series-square image is preferred, with the still image as the fallback; if both are
     * absent, the value passed is null.
     */
    override val seriesImageUri: Uri
        get() {
            val seriesSquare = item.itemImages?.seriesSquare
                ?: item.itemImages?.still

            return buildImageUri(seriesSquare)
        }

    val logoCenterUri: Uri
        get() = buildImageUri(item.itemImages?.logoCenter)

    override fun isAvailable() = playable

    /**
     * Equality of contents compares only images and series name, so changes to other fields don't
     * mark the item as changed.
     */
    override fun areContentsTheSame(other: ViewModel): Boolean {
        return if (other is PreviewBubbleItem) {
            other.item.itemImages == this.item.itemImages &&
                other.item.seriesName == this.item.seriesName
        } else false
    }

    fun toPreviewsUiModel(): PreviewsConfiguration {
        // Only preview items become pages, so the page positions and the selected index count
        // previews alone, not every item in the list.
        val previewItems = items.filterIsInstance<PreviewsCollectionItem>()
        // This is -1 when this item is not among the preview items in the list.
        val selectedIndex = previewItems.indexOf(item)
        val pages = previewItems
            .map { pageItem ->
                val playbackSettings = VideoPlaybackRequestProvider(
                    collectionItem = pageItem,
                    settings = NullableLong.NULL_HOLDER.settings
                ).settings

                val favoriteItem = FavoriteItemDto(
                    showCode = pageItem.showCode,
                    showType = pageItem.seriesType
                )

                PreviewPage(
                    pageId = pageItem.id,
                    refId = pageItem.refType,
                    showCode = pageItem.showCode,
                    logoUrl = pageItem.itemImages?.logo,
                    backgroundUrl = pageItem.itemImages?.still
                        ?: pageItem.itemImages?.autoPlayStill,
                    keyArtUrl = pageItem.itemImages?.keyArtTabletPortrait,
                    description = pageItem.description,
                    showTitle = pageItem.seriesName,
                    showType = pageItem.seriesType,
                    fullEpisodeCount = pageItem.fullEpisodeCount,
                    playbackSettings = playbackSettings,
                    favoriteItem = favoriteItem,
                    detailScreenUrl = pageItem.detailScreenUrl.orEmpty()
                )
            }

        return PreviewsConfiguration(title, pages, selectedIndex)
    }

    /**
     * collectionFullSize counts every item in the list, while collectionSize is the value given to
     * the constructor.
     */
    fun createPreviewEvent() =
        PreviewOpenMetricsData(
            actionType = PageActionType.OPEN_INTERSTITIAL,
            pageTitle = title,
            modId = videoTitle,
            modTitle = null,
            itemType = "playlist item",
            collectionCarouselType = "preview_bubble",
            heroCollectionId = collectionId,
            modType = item.uId,
            collectionIndex = collectionIndex,
            itemIndex = items.indexOf(item) + 1,
            collectionFullSize = items.size,
            collectionSize = collectionSize,
            modRxSourceId = item.collectionItemMetadata?.pageRecsSourceId,
            modRxConfigId = item.collectionItemMetadata?.pageRecsConfigurationId,
            modRxResultSetId = item.collectionItemMetadata?.pageRecsResultSetId,
            modRxCollection = item.collectionItemMetadata?.pageRecsCollection
        )
}
