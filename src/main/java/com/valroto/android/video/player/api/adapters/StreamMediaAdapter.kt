/*
 * Turns two kinds of playback source, a PlaybackDataResponse and a ConsumableContent, into a
 * ParcelableStreamMedia through its builder. Small helper methods derive the media type, title,
 * subtitle and network logo URL, and both conversion paths use them. The helpers are shared so the
 * two sources give these fields the same way. The class holds no state, and each conversion makes
 * its own builder and helper adapters, so calls do not affect each other. In both paths the media
 * type is worked out before the logo URL, because the logo choice depends on it.
 */
package com.valroto.android.video.player.api.adapters

import com.valroto.android.velsavio.metadata.api.responses.PlaybackDataResponse
import com.valroto.android.video.player.api.configuration.ClientConfiguration
import com.valroto.android.video.player.api.entities.ConsumableContent
import com.valroto.android.video.player.api.utils.getStringDateInDateFormat
import com.valroto.android.video.player.api.utils.nullIfBlank
import com.valroto.android.video.player.args.ParcelableStreamMedia
import com.valroto.android.video.player.args.StreamMedia
import com.valroto.android.video.player.loaders.MediaMetadataLoader

/**
 * Has no fields, so one instance can be reused for any number of conversions.
 */
class StreamMediaAdapter {

    /**
     * Copies a fixed set of response properties into a map under keys that match the property
     * names. It does this only when the client configuration asks for them. Null property values
     * are stored as null entries rather than left out, so every key is present whenever the map is
     * returned.
     */
    private fun getAdditionalFields(
        playbackDataResponse: PlaybackDataResponse,
        clientConfiguration: ClientConfiguration?
    ): Map<String, Any?>? {

        // The check against true covers three cases at once: a null configuration, a null flag and
        // a false flag all return null instead of a map.
        if (clientConfiguration?.includeAdditionalFields != true) return null

        // mutableMapOf keeps insertion order, so entries come out in the order they are put here.
        return mutableMapOf<String, Any?>().apply {
            put("_id", playbackDataResponse._id)
            put("approved", playbackDataResponse.approved)
            put("autoPlayStill", playbackDataResponse.autoPlayStill)
            put("autoPlayVideo", playbackDataResponse.autoPlayVideo)
            put("available", playbackDataResponse.available)
            put("categoryTags", playbackDataResponse.categoryTags)
            put("chapters", playbackDataResponse.chapters)
            put("contentSku", playbackDataResponse.contentSku)
            put("contentSkuResolved", playbackDataResponse.contentSkuResolved)
            put("dateCreated", playbackDataResponse.dateCreated)
            put("dateModified", playbackDataResponse.dateModified)
            put("datePublished", playbackDataResponse.datePublished)
            put("displayBrand", playbackDataResponse.displayBrand)
            put("duration", playbackDataResponse.duration)
            put("expires", playbackDataResponse.expires)
            put("favoritableItems", playbackDataResponse.favoritableItems)
            put("format", playbackDataResponse.format)
            put("fullEpisodeCount", playbackDataResponse.fullEpisodeCount)
            put("guid", playbackDataResponse.guid)
            put("headline", playbackDataResponse.headline)
            put("isEntitled", playbackDataResponse.isEntitled)
            put("isLiveOnPreferredStation", playbackDataResponse.isLiveOnPreferredStation)
            put("isPrimetime", playbackDataResponse.isPrimetime)
            put("isVodAvailable", playbackDataResponse.isVodAvailable)
            put("priority", playbackDataResponse.priority)
            put("releaseTypes", playbackDataResponse.releaseTypes)
            put("releaseTypesCount", playbackDataResponse.releaseTypesCount)
            put("sameAs", playbackDataResponse.sameAs)
            put("showNetworkBug", playbackDataResponse.showNetworkBug)
            put("showTvRatingOverlay", playbackDataResponse.showTvRatingOverlay)
            put("siteSection", playbackDataResponse.siteSection)
            put("streamTypes", playbackDataResponse.streamTypes)
            put("timeZone", playbackDataResponse.timeZone)
        }
    }

    /**
     * Reduces the stream-type enum from the loader configuration to the three StreamMedia media
     * types. A null type falls into the else branch and becomes Unknown.
     */
    private fun getStreamMediaType(type: MediaMetadataLoader.Configuration.StreamType?): StreamMedia.MediaType =
        when(type) {
            // Live-restart streams report the same Live type as plain live streams, so nothing
            // that reads only the media type can tell them apart.
            MediaMetadataLoader.Configuration.StreamType.STREAM_TYPE_LIVE,
            MediaMetadataLoader.Configuration.StreamType.STREAM_TYPE_LIVE_RESTART -> StreamMedia.MediaType.Live
            // Sports clips count as on-demand video, the same as regular VOD.
            MediaMetadataLoader.Configuration.StreamType.STREAM_TYPE_VOD,
            MediaMetadataLoader.Configuration.StreamType.STREAM_TYPE_VOD_SPORTSCLIP -> StreamMedia.MediaType.VideoOnDemand
            else -> StreamMedia.MediaType.Unknown
    }

    /**
     * Maps a free-text release type to a media type without regard to case. For example, "LIVE"
     * and "live" both give Live, "Vod" gives VideoOnDemand, and null or any other text, such as
     * "Clip", gives Unknown.
     */
    fun buildMediaType(
        type: String?,
        isLiveRestart: Boolean = false
    ): StreamMedia.MediaType {
        // Both the input and the literals are lowercased, which makes the match case-insensitive.
        // Because of the safe call, a null type matches no branch.
        return when (type?.lowercase()) {
            "Live".lowercase() -> {
                StreamMedia.MediaType.Live
            }
            "VOD".lowercase() -> {
                StreamMedia.MediaType.VideoOnDemand
            }
            else -> StreamMedia.MediaType.Unknown
        }
    }

    /**
     * Picks a logo URL template from the client configuration and fills in its placeholder. The
     * affiliate template takes the call sign in upper case, and the network template takes the
     * network in lower case. The placeholder search ignores case, so "{callsign}" is also
     * replaced. If the chosen template is null, the result is null. If the template has no
     * placeholder, it is returned unchanged.
     */
    fun buildNetworkLogoUrl(
        mediaType: StreamMedia.MediaType,
        callSign: String?,
        network: String?,
        networkLogoUrl: String?,
        affiliateLogoUrl: String?
    ) : String? {
        // The media type decides which inputs count. Live can use either template, VOD can use
        // only the network template, and any other type gets no logo.
        return when(mediaType) {
            StreamMedia.MediaType.Live -> {
                // When both values are present, their comparison decides the template. For
                // example, call sign "xyz" with network "XYZ" uses the network template with
                // "xyz". Call sign "abcd" with network "xyz" uses the affiliate template with
                // "ABCD".
                if (callSign != null && network != null) {
                    if (callSign.equals(network, ignoreCase = true)) {
                        networkLogoUrl?.replace("{NETWORK}", network.lowercase(), true)
                    } else {
                        affiliateLogoUrl?.replace("{CALLSIGN}", callSign.uppercase(), true)
                    }
                } else if (callSign != null) {
                    // With only a call sign, the affiliate template is the only choice.
                    affiliateLogoUrl?.replace("{CALLSIGN}", callSign.uppercase(), true)
                } else if (network != null) {
                    // With only a network, the network template is used.
                    networkLogoUrl?.replace("{NETWORK}", network.lowercase(), true)
                } else {
                    // A live item with neither value has no logo.
                    null
                }
            }
            StreamMedia.MediaType.VideoOnDemand -> {
                // The call sign is not used for on-demand items. Without a network there is no
                // logo, even when a call sign is present.
                if ( network != null) {
                    networkLogoUrl?.replace("{NETWORK}", network.lowercase(), true)
                } else {
                    null
                }
            }
            else -> {
                // Unknown media types never get a logo URL.
                null
            }
        }
    }

    /**
     * Gives a subtitle only when both strings have content and differ. The comparison is exact and
     * case-sensitive. For example, ("Show", "Pilot") gives "Pilot", ("Show", "Show") gives null,
     * and (null, "Pilot") gives null. Callers pass the series name as title and the item name as
     * secondaryTitle, so a standalone item with no series shows no subtitle.
     */
    fun buildSubtitle(title: String?, secondaryTitle: String?): String? {
        return when {
            title.isNullOrBlank() -> null
            secondaryTitle.isNullOrBlank() -> null
            title == secondaryTitle -> null
            else -> secondaryTitle
        }
    }

    /**
     * Always returns a non-null title. The series name is preferred, then the item name, then an
     * empty string when both are null.
     */
    fun buildTitle(seriesName: String?, name: String?): String {
        // The series name goes through nullIfBlank before the elvis operator, so a series name
        // that nullIfBlank turns into null falls back to name. The name itself is passed on as
        // given.
        return (seriesName?.nullIfBlank() ?: name) ?: ""
    }

    /**
     * Builds stream media from a playback-data response. Nullable numbers default to 0L and
     * nullable flags to false. Start and end dates are reformatted only when present. The media
     * type handed to setMediaType and the one given to buildNetworkLogoUrl come from the same
     * buildMediaType call on releaseType, so both agree. Title and subtitle both come from
     * seriesName and name. Cast key art is the fullHd entry of the "videoList" image. The YoSpace
     * flag is true only when the tracking muxSubPropertyId equals "mcvod" in any case, and a null
     * chain makes it false. Physical playback controls are always enabled on this path.
     */
    fun convertToStreamMedia(
        playbackDataResponse: PlaybackDataResponse,
        clientConfiguration: ClientConfiguration?,
        metadataConfiguration: MediaMetadataLoader.Configuration?,
        isLiveRestart: Boolean,
        isImaStream: Boolean,
        playerGeneratedUserAgent: String?,

        ) = ParcelableStreamMedia.Builder(
        StreamMedia.MediaType.VideoOnDemand,
        "videoId"
    )
        .setActors(
            playbackDataResponse.actors
                ?.let { actorResponses ->
                    StreamActorsAdapter()
                        .convertToStreamActors(actorResponses)
                }
        )
        .setAdditionalFields(getAdditionalFields(playbackDataResponse, clientConfiguration))
        .setAHBAdTickLessGranular(metadataConfiguration?.ahbAdTickLessGranular ?: false)
        .setBookmarkSeconds(playbackDataResponse.bookmarkSeconds?.toLong() ?: 0L)
        .setCallSign(playbackDataResponse.callSign)
        .setCastKeyArtImageUrl(
            playbackDataResponse.images
                ?.get("videoList")
                ?.fullHd
        )
        .setCapabilities(clientConfiguration?.capabilities)
        .setContentAdType(playbackDataResponse.contentAdType)
        .setContentRating(playbackDataResponse.contentRating)
        .setCreditCuePoint(playbackDataResponse.creditCuePoint?.toLong() ?: 0L)
        .setCustomSiteSection(metadataConfiguration?.siteSection)
        .setCustomStreamDimensions(metadataConfiguration?.customStreamDimensions ?: emptyMap())
        .setDatePublished(playbackDataResponse.datePublished)
        .setDescription(playbackDataResponse.description)
        .setDisplaySeasonAndEpisodeCounts(
            playbackDataResponse.displaySeasonAndEpisodeCounts ?: false
        )
        .setDocumentReleases(
            playbackDataResponse.documentReleases
                ?.let { documentReleases ->
                    convertToStreamDocument(
                        documentReleaseList = documentReleases
                    )
                }
        )
        .setDurationInSeconds(playbackDataResponse.durationInSeconds?.toLong() ?: 0L)
        .setEndDate(
            playbackDataResponse.endDate
                ?.let { endDate ->
                    endDate.getStringDateInDateFormat()
                }
        )
        .setEpisodeNumber(playbackDataResponse.episodeNumber.toString())
        .setEventShowType(playbackDataResponse.eventShowType.toString())
        .setGenres(playbackDataResponse.genres)
        .setId(playbackDataResponse.id)
        .setImages(
            playbackDataResponse.images
                ?.let { imageMap ->
                    StreamImageAdapter()
                        .convertToStreamImages(imageMap)
                }
        )
        .setIsSeriesDetailAvailable(playbackDataResponse.isSeriesDetailAvailable ?: false)
        .setIsAudioOnly(playbackDataResponse.audioOnly ?: false)
        .setIsLiveNow(playbackDataResponse.isLiveNow ?: false)
        .setIsScrubbingEnabled(playbackDataResponse.scrubbingEnabled ?: false)
        .setKeyArtImageUrl(playbackDataResponse.autoPlayStill?.default?.url)
        .setLinkPlatformUrl(playbackDataResponse.url)
        .setLivePlayerScreenUrl(playbackDataResponse.livePlayerScreenUrl)
        .setMediaType(
            buildMediaType(
                type = playbackDataResponse.releaseType,
                isLiveRestart = isLiveRestart
            )
        )
        .setMpaaRating(playbackDataResponse.mpaaRating)
        .setMpaaRatingReason(playbackDataResponse.mpaaSubRatings)
        .setName(playbackDataResponse.name)
        .setNetwork(playbackDataResponse.network)
        .setNetworkLogoImageUrl(
            buildNetworkLogoUrl(
                mediaType = buildMediaType(
                    type = playbackDataResponse.releaseType,
                    isLiveRestart = isLiveRestart
                ),
                callSign = playbackDataResponse.callSign,
                network = playbackDataResponse.network,
                networkLogoUrl = clientConfiguration?.networkLogoUrl,
                affiliateLogoUrl = clientConfiguration?.affiliateLogoUrl
            )
        )
        .setOriginalAirDate(playbackDataResponse.originalAirDate.toString())
        .setPlaybackUrl(playbackDataResponse.playbackUrl)
        .setPlayerScreenUrl(playbackDataResponse.playerScreenUrl)
        .setReleaseType(playbackDataResponse.releaseType)
        .setReleaseYear(playbackDataResponse.releaseYear.toString())
        .setRestartEnabled(playbackDataResponse.restartEnabled ?: false)
        .setRequiresAuth(playbackDataResponse.requiresAuth ?: false)
        .setRequiresAuthLive(playbackDataResponse.requiresAuthLive ?: false)
        .setRequiresMVPDAuth(playbackDataResponse.requiresMvpdAuth ?: false)
        .setRestartId(playbackDataResponse.id)
        .setSeasonNumber(playbackDataResponse.seasonNumber.toString())
        .setSeriesName(playbackDataResponse.seriesName)
        .setSeriesScreenUrl(playbackDataResponse.seriesScreenUrl)
        .setSeriesType(playbackDataResponse.seriesType)
        .setShowCode(playbackDataResponse.showCode)
        .setSportTag(playbackDataResponse.sportTag)
        .setStartDate(
            playbackDataResponse.startDate
                ?.let { startDate ->
                    startDate.getStringDateInDateFormat()
                }
        )
        .setStationID(playbackDataResponse.stationID)
        .setStreamCapabilities(playbackDataResponse.streamCapabilities)
        .setSubRatings(playbackDataResponse.subRatings)
        .setSubTitle(
            buildSubtitle(
                title = playbackDataResponse.seriesName,
                secondaryTitle = playbackDataResponse.name
            )
        )
        .setTimeShiftedLiveRestart(playbackDataResponse.timeShiftedLiveRestart ?: false)
        .setTitle(
            buildTitle(
                seriesName = playbackDataResponse.seriesName,
                name = playbackDataResponse.name
            )
        )
        .setTmsId(playbackDataResponse.tmsId)
        .setTrackingData(
            getTrackingData(
                playbackDataResponse = playbackDataResponse,
                clientConfiguration = clientConfiguration
            )
        )
        .setUpNextUrl(playbackDataResponse.upNextUrl)
        .setVideoType(playbackDataResponse.videoType)
        .setIsImaStream(isImaStream)
        .setRetryAllowed(playbackDataResponse.retryAllowed ?: false)
        .setExitEventStreamAssets(playbackDataResponse.exitEventStreamAssets ?: listOf())
        .setExitEventStreamSlateDuration(playbackDataResponse.exitEventStreamSlateDuration ?: 0)
        .setPlayerGeneratedUserAgent(playerGeneratedUserAgent)
        .setShouldEnablePhysicalPlaybackControls(true)
        .setShouldInitializeYoSpace(playbackDataResponse.trackingData?.properties?.muxSubPropertyId?.lowercase() == "mcvod")
        .build()

    /**
     * Builds stream media from a ConsumableContent using a non-null client configuration.
     * getStreamMediaType is called three times on the same stream type: for the builder, for
     * setMediaType and for the logo URL, so all three agree. The user agent is read from the
     * "user-agent" request header, matched by that exact key. The cast to String? throws if that
     * header holds a non-string value. Scrubbing is enabled when either the live PHM flag or the
     * VOD scrubbing flag is true. The poster thumbnail serves as both the key art and the cast key
     * art. Additional fields, actors and images are not set on this path.
     */
    fun convertToStreamMedia(
        consumableContent: ConsumableContent,
        metadataConfiguration: MediaMetadataLoader.Configuration?,
        clientConfiguration: ClientConfiguration,
    ) = ParcelableStreamMedia.Builder(
        getStreamMediaType(consumableContent.streamInfo.type),
        metadataConfiguration?.streamId ?: ""
    )
        .setAHBAdTickLessGranular(metadataConfiguration?.ahbAdTickLessGranular ?: false)
        .setCallSign(consumableContent.assetInfo.callSign)
        .setCastKeyArtImageUrl(consumableContent.assetInfo.posterThumbnail)
        .setCapabilities(clientConfiguration.capabilities)
        .setContentAdType(consumableContent.adInfo.contentAdType)
        .setContentRating(consumableContent.assetInfo.contentRating)
        .setCreditCuePoint(consumableContent.assetInfo.creditCuePoint?.toLong() ?: 0L)
        .setMediaType(getStreamMediaType(consumableContent.streamInfo.type))
        .setCustomSiteSection(metadataConfiguration?.siteSection)
        .setCustomStreamDimensions(metadataConfiguration?.customStreamDimensions ?: emptyMap())
        .setDatePublished(consumableContent.assetInfo.datePublished)
        .setDescription(consumableContent.assetInfo.description)
        .setDurationInSeconds(consumableContent.assetInfo.durationInSeconds)
        .setEpisodeNumber(consumableContent.assetInfo.episodeNumber)
        .setGenres(consumableContent.assetInfo.genres)
        .setId(consumableContent.assetInfo.id)
        .setPlaybackUrl(consumableContent.streamInfo.playbackUrl)
        .setName(consumableContent.streamInfo.name)
        .setNetwork(consumableContent.assetInfo.network)
        .setNetworkLogoImageUrl(buildNetworkLogoUrl(
            mediaType = getStreamMediaType(consumableContent.streamInfo.type),
            callSign = consumableContent.assetInfo.callSign,
            network = consumableContent.assetInfo.network,
            networkLogoUrl = clientConfiguration.networkLogoUrl,
            affiliateLogoUrl = clientConfiguration.affiliateLogoUrl
        ))
        .setOriginalAirDate(consumableContent.assetInfo.originalAirDate)
        .setRestartEnabled(consumableContent.assetInfo.restartEnabled)
        .setRestartId(consumableContent.assetInfo.id)
        .setSeasonNumber(consumableContent.assetInfo.seasonNumber)
        .setSeriesName(consumableContent.assetInfo.seriesName)
        .setSeriesType(consumableContent.assetInfo.seriesType)
        .setShowCode(consumableContent.assetInfo.showCode)
        .setSubTitle(
            buildSubtitle(
                title = consumableContent.assetInfo.seriesName,
                secondaryTitle = consumableContent.assetInfo.name
            )
        )
        .setTitle(
            buildTitle(
                seriesName = consumableContent.assetInfo.seriesName,
                name = consumableContent.assetInfo.name
            )
        )
        .setTmsId(consumableContent.assetInfo.tmsId)
        .setTrackingData(
            getTrackingData(
                consumableContent,
                clientConfiguration
            )
        )
        .setRetryAllowed(consumableContent.streamInfo.retryAllowed)
        .setExitEventStreamAssets(consumableContent.streamInfo.exitEventStreamAssets)
        .setExitEventStreamSlateDuration(consumableContent.streamInfo.exitSlateDuration)
        .setPlayerGeneratedUserAgent(clientConfiguration.requestHeaders["user-agent"] as String?)
        .setShouldShowPHMControls(
            consumableContent.videoPlaybackControlsState.shouldEnableLivePHMControls
        )
        .setLiveDVRMode(consumableContent.streamInfo.isLiveDVRMode)
        .setIsScrubbingEnabled(
            consumableContent.videoPlaybackControlsState.shouldEnableLivePHMControls ||
                    consumableContent.videoPlaybackControlsState.shouldEnableVODScrubbingControls
        )
        .setIsFromConsumableContentUseCase(metadataConfiguration?.getMediaMetaDataFromConsumableContentUseCase ?: false)
        .setDoNotShowPlayerControls(consumableContent.videoPlaybackControlsState.doNotShowPlayerControls)
        .setShouldEnablePhysicalPlaybackControls(
            consumableContent.videoPlaybackControlsState.shouldEnablePhysicalPlaybackControls
        )
        .setKeyArtImageUrl(consumableContent.assetInfo.posterThumbnail)
        .setEndDate(consumableContent.assetInfo.endDate?.let { it.getStringDateInDateFormat() })
        .setStartDate(consumableContent.assetInfo.startDate?.let { it.getStringDateInDateFormat() })
        .setDocumentReleases(consumableContent.assetInfo.filmStrips?.let { convertToStreamDocumentList(it) })
        .setShouldInitializeYoSpace(consumableContent.shouldInitializeYoSpace)
        .setPartner(consumableContent.assetInfo.partner)
        .setAssetAltId(consumableContent.assetInfo.altId)
        .build()
}
