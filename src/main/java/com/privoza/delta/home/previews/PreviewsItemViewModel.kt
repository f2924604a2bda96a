/*
 * Backs one previews bubble in a collection row and builds the data that opening it needs. Image,
 * title and alt text come from the item's images and alt texts with fallbacks, and the bubble
 * carries no playback type. previewsConfiguration turns every previews item in the row into a page
 * and marks the tapped one as the start page. previewOpenMetricsData packs the analytics event for
 * that open.
 */
package com.privoza.delta.home.previews

import android.net.Uri

import androidx.lifecycle.ViewModel

import com.privoza.delta.analytics.model.PageActionType
import com.privoza.delta.analytics.model.PreviewOpenMetricsData
import com.privoza.delta.common.StringProvider
import com.privoza.delta.home.ResumeProgressDelegate
import com.privoza.delta.home.VideoCollectionItemPlaybackTypeWithDataProvider
import com.privoza.delta.home.foundation.viewmodel.CollectionItemViewModel
import com.privoza.delta.modeladaptation.home.model.CollectionItem
import com.privoza.delta.modeladaptation.home.model.PreviewsCollectionItem
import com.privoza.delta.profile.inject.FavoriteItemDto
import com.valroto.playbacktypemodels.PlaybackTypeWithData

class PreviewsItemViewModel(
  private val collectionTitle: String,
  private val items: List<CollectionItem>,
  override val item: PreviewsCollectionItem,
  override val imageTargetWidthPx: Int,
  override val stringProvider: StringProvider,
  private val collectionId: String,
  private val verticalPosition: Int,
  private val totalCollections: Int
) : CollectionItemViewModel(item, imageTargetWidthPx, stringProvider) {

  /**
   * Prefers the series square image and falls back to the still; null when both are absent.
   */
  override val imageUri: Uri?
    get() = getImageUriFromUrl(item.itemImages?.seriesSquare ?: item.itemImages?.still)

  override val playbackTypeWithData: PlaybackTypeWithData
    get() = PlaybackTypeWithData.Empty

  override val title: String
    get() = item.seriesName.orEmpty()

  /**
   * Falls back from the square alt text to the still alt text, then to the item title.
   */
  override val imageContentDescription: String?
    get() = item.itemAltTexts?.seriesSquare ?: item.itemAltTexts?.still ?: item.title

  /**
   * Only images and series name are compared, so changes to other fields do not count as a visual
   * difference.
   */
  override fun areVisualRepresentationsTheSame(other: ViewModel): Boolean {
    return other is PreviewsItemViewModel &&
        other.item.itemImages == item.itemImages &&
        other.item.seriesName == item.seriesName
  }

  val titleImageUri: Uri?
    get() = getImageUriFromUrl(item.itemImages?.logoCenter)

  val previewsConfiguration: PreviewsConfiguration
    get() {
      // Only previews items become pages, so the index is taken in this filtered list. For items
      // [A, X, B] where X is not a previews item and item is B, the index is 1. An item that is
      // absent gives -1.
      val detailItems = items.filterIsInstance<PreviewsCollectionItem>()
      val index = detailItems.indexOf(item)

      val itemPages = detailItems.map {
        val provider = VideoCollectionItemPlaybackTypeWithDataProvider(it, ResumeProgressDelegate.EMPTY)

        PreviewPage(
          id = it.id,
          type = it.refType,
          logoUrl = it.itemImages?.logo,
          backgroundImage = it.itemImages?.still ?: it.itemImages?.autoPlayStill,
          keyArtUrl = it.itemImages?.keyArtTabletPortrait,
          description = it.description,
          title = it.seriesName,
          seriesType = it.seriesType,
          showId = it.showCode,
          episodes = it.fullEpisodeCount,
          playbackTypeWithData = provider.getPlaybackTypeWithData(),
          favoriteItem = FavoriteItemDto(_id = it.showCode, _type = it.seriesType),
          detailScreenUrl = it.detailScreenUrl.orEmpty()
        )
      }
      return PreviewsConfiguration(collectionTitle, itemPages, index)
    }

  val previewOpenMetricsData: PreviewOpenMetricsData
    get() = PreviewOpenMetricsData(
      actionType = PageActionType.OPEN_INTERSTITIAL,
      collectionTitle = collectionTitle,
      itemTitle = title,
      null,
      uiElement = "preview_bubble",
      actionLocation = "playlist item",
      collectionId = collectionId,
      videoId = item.uId,
      verticalPosition = verticalPosition,
      horizontalPosition = items.indexOf(item) + 1,
      playlistLength = items.size,
      collectionCount = totalCollections,
      pageRecsSourceId = item.collectionItemMetadata?.pageRecsSourceId,
      pageRecsConfgurationId = item.collectionItemMetadata?.pageRecsConfigurationId,
      pageRecsResultSetId = item.collectionItemMetadata?.pageRecsResultSetId,
      pageRecsCollection = item.collectionItemMetadata?.pageRecsCollection
    )
}
