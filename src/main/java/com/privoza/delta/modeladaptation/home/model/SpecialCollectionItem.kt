/*
 * Models one playable entry in a home-screen collection and hands all of its display and playback
 * fields to VideoCollectionItem. The secondary constructor builds the entry from a network
 * VideoItem. It turns most nullable strings into "", takes the badge label from the first content
 * flag and asks a PlayabilityStateSelector for the playability state. It assigns
 * collectionItemMetadata last, once the primary constructor has finished.
 */
package com.privoza.delta.modeladaptation.home.model

import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityStateSelector
import com.privoza.delta.network.adapter.ItemAltTexts
import com.privoza.delta.network.adapter.ItemImages
import com.privoza.delta.network.adapter.getItemAltTexts
import com.privoza.delta.network.adapter.getItemImages
import com.privoza.delta.network.model.shared.AutoPlay
import com.privoza.delta.network.model.shared.TrackingData
import com.privoza.delta.network.model.shared.item.VideoItem
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityState

/**
 * Every primary-constructor parameter has a default of empty text, false, zero, an empty image or
 * alt-text holder, or NonPlayable. So a bare SpecialCollectionItem() is valid but not playable.
 * The superclass call passes on every property except playerScreenUrl, watched, description and
 * releaseYear. releaseYear is the only property with no override. Since this is a data class,
 * equals, hashCode, toString and copy see only these parameters.
 */
data class SpecialCollectionItem(
   override val refId: String? = "",
   override val refType: String? = "",
   override var seriesType: String? = "",
   override val videoType: String? = "",
   override val itemImages : ItemImages? = ItemImages(),
   override val itemAltTexts : ItemAltTexts? = ItemAltTexts(),
   override val network: String? = "",
   override val networkLogoUrl : String? = "",
   override val contentBadgeLabel : String? = "",
   override val collectionType : String? = "",
   override val detailScreenUrl : String? = "",
   override val title: String? = "",
   override val isUserAuthEntitled: Boolean? = false,
   override val playerScreenUrl : String? = "",
   override val watched: Boolean? = false,
   override var durationInSeconds: Double? = 0.0,
   override val percentWatched: Int? = 0,
   override val description: String? = "",
   override val isMvpdAuthenticated: Boolean? = false,
   override val bookmarkInSecond: Long? = 0,
   override val autoPlayContent : Boolean = false,
   override val autoPlayVideo: AutoPlay? = null,
   override val playabilityState: PlayabilityState? = PlayabilityState.NonPlayable,
   override val showCode: String? = "",
   override val seriesName: String? = "",
   override val uId: String? = "",
   override val guId: String? = "",
   override val recommendationId : String? = "",
   val releaseYear : String? = "",
   override val audioOnly: Boolean = false,
   override val id: String? = "",
   override val videoItem: VideoItem = VideoItem(),
   override val isContinueWatching: Boolean = false,
   override val name: String? = "",
   override val headline: String? = "",
   override val accessibilityText: String? = "") : VideoCollectionItem(refId = refId, refType = refType, seriesType = seriesType, videoType = videoType,  itemImages = itemImages, itemAltTexts = itemAltTexts, network = network,
  networkLogoUrl = networkLogoUrl,  contentBadgeLabel = contentBadgeLabel,  collectionType = collectionType,
  detailScreenUrl = detailScreenUrl,  title = title,  isUserAuthEntitled = isUserAuthEntitled,
  durationInSeconds = durationInSeconds,  percentWatched = percentWatched,  isMvpdAuthenticated = isMvpdAuthenticated,  bookmarkInSecond = bookmarkInSecond,
  autoPlayContent = autoPlayContent,  autoPlayVideo = autoPlayVideo,  playabilityState = playabilityState,  showCode = showCode,  seriesName = seriesName, uId = uId, guId = guId,
  recommendationId = recommendationId, audioOnly = audioOnly, id = id, videoItem = videoItem, isContinueWatching = isContinueWatching,
  name = name, headline = headline, accessibilityText = accessibilityText) {

  // Arguments go to the primary constructor by position, so their order must match its parameter
  // list exactly. title and name both come from item.name. title falls back to "", while name
  // keeps any null. refId, refType, videoType, id, headline and accessibilityText are passed
  // without a fallback and may stay null. contentBadgeLabel is the first of item.contentFlags:
  // flags ["NEW", "4K"] give "NEW", and a null or empty list gives "". The playability state comes
  // from the selector, which gets the entitlement flag and the player URL (a null URL becomes "").
  // The recommendation id comes from item.trackingData, and the whole item is kept as videoItem.
  constructor(item: VideoItem = VideoItem(),
              detailScreenUrl: String? = "",
              collectionType: String? = "",
              percentWatched: Int? = 0,
              bookmarkInSecond: Long? = 0,
              isMvpdAuthenticated: Boolean? = false,
              collectionItemMetadata: CollectionItemMetadata? = CollectionItemMetadata(),
              releaseYear : String? = "",
              playabilityStateSelector: PlayabilityStateSelector,
              isContinueWatching: Boolean = false) : this(item.refId,
                                        item.refType,
                                        item.seriesType ?: "",
                                        item.videoType,
                                        item.getItemImages(),
                                        item.getItemAltTexts(),
                                        item.network ?: "",
                                        item.networkLogo ?: "",
                                        item.contentFlags?.firstOrNull() ?: "",
                                        collectionType ?: "",
                                        detailScreenUrl ?: "",
                                        item.name ?: "",
                                        item.isUserAuthEntitled,
                                        item.playerScreenUrl ?: "",
                                        item.watched,
                                        item.durationInSeconds,
                                        percentWatched,
                                        item.description ?: "",
                                        isMvpdAuthenticated,
                                        bookmarkInSecond,
                                        item.autoPlayContent,
                                        item.autoPlayVideo,
                                        playabilityStateSelector.selectCollectionItemPlayabilityState(item.isUserAuthEntitled, item.playerScreenUrl ?: ""),
                                        //TODO: Check if we can avoid doing a default empty "", will reduce a null check down the stream
                                        item.showCode ?: "",
                                        item.seriesName ?: "",
                                        item.uid ?: "",
                                        item.guid ?: "",
                                        TrackingData.getRecommendedIdForVideo(item.trackingData),
                                        releaseYear,
                                        item.isAudioOnly,
                                        item.id,
                                        item,
                                        isContinueWatching,
                                        item.name,
                                        item.headline,
                                        item.accessibilityText
  ) {
      // This assignment runs only after the primary constructor and the superclass constructor
      // have completed. collectionItemMetadata is not a primary-constructor property, so equality,
      // hashing and toString ignore it. copy() goes through the primary constructor, so it does
      // not carry this value across.
      this.collectionItemMetadata = collectionItemMetadata
  }

}
