/*
 * Models a movie tile in a home-screen collection as a VideoCollectionItem that also carries a
 * release year and rating. The primary constructor takes every field as a nullable value with an
 * empty or false default and hands most of them on to the base class. The secondary constructor
 * builds the item from a network VideoItem: it copies fields over and asks a
 * PlayabilityStateSelector for the playability state. It then fills in two base-class properties
 * that the primary constructor does not set.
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
 * releaseYear and mpaaRating are not passed to VideoCollectionItem, so only this class holds them.
 * The rest of the parameters are passed straight up, mostly by name.
 */
data class MovieCollectionItem(
	override val refId: String? = "",
	override val refType: String? = "",
	override val seriesType: String? = "",
	override val videoType: String? = "",
	override val itemImages: ItemImages? = ItemImages(),
	override val itemAltTexts: ItemAltTexts? = ItemAltTexts(),
	override val network: String? = "",
	override val networkLogoUrl: String? = "",
	override val contentBadgeLabel: String? = "",
	override val collectionType: String? = "",
	override val detailScreenUrl: String? = "",
	override val title: String? = "",
	override val isUserAuthEntitled: Boolean? = false,
	override val playerScreenUrl: String? = "",
	override val watched: Boolean? = false,
	override val durationInSeconds: Double? = 0.0,
	override val percentWatched: Int? = 0,
	var releaseYear: String? = "",
	val mpaaRating: String? = null,
	override val description: String? = "",
	override val isMvpdAuthenticated: Boolean? = false,
	override val bookmarkInSecond: Long? = 0,
	override val autoPlayContent: Boolean = false,
	override val autoPlayVideo: AutoPlay? = null,
	override val playabilityState: PlayabilityState? = PlayabilityState.NonPlayable,
	override val showCode: String? = "",
	override val seriesName: String? = "",
	override val uId: String? = "",
	override val guId: String? = "",
	override val recommendationId: String? = "",
	override val audioOnly: Boolean = false,
	override val id: String? = "",
	override val videoItem: VideoItem = VideoItem(),
	override val isContinueWatching: Boolean = false,
	override val name: String? = "",
	override val headline: String? = "",
	override val accessibilityText: String? = ""
) : VideoCollectionItem(
	refId,
	refType,
	seriesType,
	videoType,
	itemImages,
	itemAltTexts,
	network,
	networkLogoUrl,
	contentBadgeLabel,
	collectionType,
	detailScreenUrl,
	title,
	isUserAuthEntitled = isUserAuthEntitled,
	playerScreenUrl = playerScreenUrl,
	watched = watched,
	durationInSeconds = durationInSeconds,
	percentWatched = percentWatched,
	isMvpdAuthenticated = isMvpdAuthenticated,
	bookmarkInSecond = bookmarkInSecond,
	autoPlayContent = autoPlayContent,
	autoPlayVideo = autoPlayVideo,
	playabilityState = playabilityState,
	showCode = showCode,
	seriesName = seriesName,
	uId = uId,
	guId = guId,
	recommendationId = recommendationId,
	audioOnly = audioOnly,
	id = id,
	videoItem = videoItem,
	isContinueWatching = isContinueWatching,
	headline = headline,
	name = name,
	accessibilityText = accessibilityText
) {
	// percentWatched, bookmarkInSecond, isMvpdAuthenticated and isContinueWatching come from the
	// caller, not from videoItem. Both title and name are set from videoItem.name.
	// contentBadgeLabel takes the first content flag, so flags ["NEW", "4K"] give "NEW", and a
	// null or empty list gives "". The playability state depends only on entitlement and the
	// player URL.
	constructor(videoItem: VideoItem,
				detailScreenUrl: String?,
				collectionType: String?,
				percentWatched: Int = 0,
				bookmarkInSecond: Long = 0,
				isMvpdAuthenticated: Boolean,
				collectionItemMetadata: CollectionItemMetadata,
				playabilityStateSelector: PlayabilityStateSelector,
				isContinueWatching: Boolean = false) : this(
		refId = videoItem.refId,
		refType = videoItem.refType,
		seriesType = videoItem.seriesType,
		videoType = videoItem.videoType,
		itemImages = videoItem.getItemImages(),
		itemAltTexts = videoItem.getItemAltTexts(),
		title = videoItem.name,
		detailScreenUrl = detailScreenUrl,
		percentWatched = percentWatched,
		collectionType = collectionType,
		autoPlayContent = videoItem.autoPlayContent,
		autoPlayVideo = videoItem.autoPlayVideo,
		isMvpdAuthenticated = isMvpdAuthenticated,
		bookmarkInSecond = bookmarkInSecond,
		network = videoItem.network,
		networkLogoUrl = videoItem.networkLogo,
		isUserAuthEntitled = videoItem.isUserAuthEntitled,
		playerScreenUrl = videoItem.playerScreenUrl,
		watched = videoItem.watched,
		durationInSeconds = videoItem.durationInSeconds,
		contentBadgeLabel = videoItem.contentFlags?.firstOrNull() ?: "",
		releaseYear = videoItem.releaseYear,
		mpaaRating = videoItem.mpaaRating,
		description = videoItem.description,
		playabilityState = playabilityStateSelector.selectCollectionItemPlayabilityState(
			isUserAuthEntitled = videoItem.isUserAuthEntitled,
			playerUrl = videoItem.playerScreenUrl
		),
		showCode = videoItem.showCode,
		seriesName = videoItem.seriesName,
		uId = videoItem.uid,
		guId = videoItem.guid,
		recommendationId = TrackingData.getRecommendedIdForVideo(videoItem.trackingData),
		audioOnly = videoItem.isAudioOnly,
		id = videoItem.id,
		videoItem = videoItem,
		isContinueWatching = isContinueWatching,
		name = videoItem.name,
		headline = videoItem.headline,
		accessibilityText = videoItem.accessibilityText
	) {
		// This assignment runs after the primary constructor and the base class have finished.
		// categoryType is not a primary-constructor parameter, so the data class's equals and
		// hashCode ignore it.
		categoryType = videoItem.categoryType
		// Like categoryType, collectionItemMetadata is set only on this path. An item built with
		// the primary constructor does not get this value from this class.
		this.collectionItemMetadata = collectionItemMetadata
	}
}
