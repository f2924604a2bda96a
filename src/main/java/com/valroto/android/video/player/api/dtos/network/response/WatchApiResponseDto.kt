/*
 * Turns a parsed watch-service JSON response into the player's ConsumableContent model. Gson fills
 * WatchApiResponseDto through the SerializedName keys. mapToConsumableContent then reads the ad,
 * app, asset, playback and stream sections and builds stream, control-state, ad, asset and
 * tracking entities from them. The stream type and the live-DVR flag are worked out first because
 * both StreamInfo and the control state depend on them. Any section may be absent, so fields fall
 * back to null, false or zero instead of failing, and the filmstrip conversion is the only step
 * that catches exceptions.
 */
package com.valroto.android.video.player.api.dtos.network.response

import android.util.Log

import com.valroto.android.video.player.api.entities.AdInfo
import com.valroto.android.video.player.api.entities.AssetFilmStrips
import com.valroto.android.video.player.api.entities.AssetInfo
import com.valroto.android.video.player.api.entities.ConsumableContent
import com.valroto.android.video.player.api.entities.StreamInfo
import com.valroto.android.video.player.api.entities.TrackingData
import com.valroto.android.video.player.api.entities.VideoPlaybackControlsState
import com.valroto.android.video.player.api.utils.nullIfBlank
import com.valroto.android.video.player.api.utils.parseCreditCuePointForMilliSeconds
import com.valroto.android.video.player.api.utils.parseToInt
import com.valroto.android.video.player.extensions.isLiveDvrEnabled
import com.valroto.android.video.player.loaders.MediaMetadataLoader

import com.google.gson.annotations.SerializedName

/**
 * Each top-level section is nullable and defaults to null, so a response that lacks a key still
 * deserializes, and the mapper has to null-check every access.
 */
data class WatchApiResponseDto(
    @SerializedName("ad") val ad: StreamAdInfoDto? = null,
    @SerializedName("app") val app: AppInfoDto? = null,
    @SerializedName("asset") val asset: AssetInfoDto? = null,
    @SerializedName("playback") val playback: PlaybackInfoDto? = null,
    @SerializedName("stream") val stream: StreamInfoDto? = null
) {
    companion object {
        /**
         * Pure mapping from the DTO to ConsumableContent with no side effects apart from logging
         * bad filmstrips, and the result is built in one pass.
         */
        fun mapToConsumableContent(watchApiResponseDto: WatchApiResponseDto): ConsumableContent {
            // A missing stream type is passed as an empty string, so getStreamType always receives
            // a non-null value.
            val streamType = ConsumableContent.getStreamType(watchApiResponseDto.stream?.type ?: "")
            // Live DVR needs the feature flag, a live scrubbable asset and one of the DVR/restart capabilities
            val isLiveDvr = isLiveDvrEnabled() &&
                    streamType == MediaMetadataLoader.Configuration.StreamType.STREAM_TYPE_LIVE &&
                    watchApiResponseDto.asset?.scrubbingEnabled == true &&
                    watchApiResponseDto.stream?.capabilities?.any { capability ->
                        capability.equals("mode:liveDvr", true) ||
                                capability.equals("mode:growingRestart", true) ||
                                capability.equals("mode:rollingRestart", true)
                    } == true

            // isLiveDVRMode carries the flag computed above. For example, a live stream with
            // scrubbingEnabled true and capabilities ["MODE:ROLLINGRESTART"] sets it because the
            // match ignores case, while the same stream with scrubbingEnabled null does not. A
            // missing retryAllowed becomes false.
            val streamInfo = StreamInfo(
                playbackUrl = watchApiResponseDto.stream?.playbackUrl,
                type = streamType,
                platform = watchApiResponseDto.stream?.platform,
                name = watchApiResponseDto.stream?.name,
                retryAllowed = watchApiResponseDto.stream?.retryAllowed ?: false,
                exitEventStreamAssets = watchApiResponseDto.stream?.exitEventStreamAssets,
                isLiveDVRMode = isLiveDvr,
                exitSlateDuration = watchApiResponseDto.stream?.exitSlateDuration?.parseToInt()
            )

            // Multiview streams hide the player controls; physical playback controls keep their
            // default (enabled) for every stream.
            val hasHit = watchApiResponseDto.stream?.isMultiview ?: false
            // Live PHM controls are enabled exactly when the stream is in live-DVR mode, and VOD
            // scrubbing controls are enabled only when the stream type is VOD, so a live stream
            // without DVR gets neither.
            val controlState = VideoPlaybackControlsState(
                shouldEnableLivePHMControls = isLiveDvr,
                shouldEnableVODScrubbingControls = streamType == MediaMetadataLoader.Configuration.StreamType.STREAM_TYPE_VOD,
                doNotShowPlayerControls = hasHit
            )

            val adInfo = AdInfo(
                contentAdType = watchApiResponseDto.ad?.contentAdType,
                decisioningService = watchApiResponseDto.ad?.decisioningService
            )

            // A null images or filmstrips list leaves filmStripList null rather than empty, and
            // AssetInfo receives that null.
            val filmStripList = watchApiResponseDto.asset?.images?.filmstrips?.mapNotNull {
                try {
                    AssetFilmStrips(
                        format = it.format,
                        url = it.url,
                        width = it.width?.toInt(),
                        height = it.height?.toInt(),
                        aspectRatio = it.aspectRatio?.toDouble()
                    )
                } catch (e: Exception) {
                    // An entry whose conversion throws is logged and then dropped by mapNotNull,
                    // so one malformed filmstrip does not abort the whole mapping and the rest are
                    // kept.
                    Log.e("AndroidPlayer", e.stackTraceToString())
                    null
                }
            }

            // Absent values default to zero for durationInSeconds and false for scrubbingEnabled,
            // restartEnabled and isSlate. posterThumbnail and creditCuePoint go through
            // nullIfBlank first, and the cue point is parsed only when that call returns non-null.
            val assetInfo = AssetInfo(
                id = watchApiResponseDto.asset?.id,
                callSign = watchApiResponseDto.asset?.callSign,
                channel = watchApiResponseDto.asset?.channel,
                contentRating = watchApiResponseDto.asset?.contentRating,
                datePublished = watchApiResponseDto.asset?.datePublished,
                description = watchApiResponseDto.asset?.description,
                durationInSeconds = watchApiResponseDto.asset?.durationInSeconds ?: 0,
                name = watchApiResponseDto.asset?.name,
                network = watchApiResponseDto.asset?.network,
                originalAirDate = watchApiResponseDto.asset?.originalAirDate,
                scrubbingEnabled = watchApiResponseDto.asset?.scrubbingEnabled ?: false,
                restartEnabled = watchApiResponseDto.asset?.restartEnabled ?: false,
                seriesName = watchApiResponseDto.asset?.seriesName,
                seriesType = watchApiResponseDto.asset?.seriesType,
                showCode = watchApiResponseDto.asset?.showCode,
                tmsId = watchApiResponseDto.asset?.tmsId,
                posterThumbnail = watchApiResponseDto.asset?.images?.still?.nullIfBlank(),
                filmStrips = filmStripList,
                endDate = watchApiResponseDto.asset?.endDate,
                startDate = watchApiResponseDto.asset?.startDate,
                creditCuePoint = watchApiResponseDto.asset?.creditCuePoint
                    ?.nullIfBlank()?.parseCreditCuePointForMilliSeconds(),
                episodeNumber = watchApiResponseDto.asset?.episodeNumber,
                genres = watchApiResponseDto.asset?.genres,
                seasonNumber = watchApiResponseDto.asset?.seasonNumber,
                partner = watchApiResponseDto.asset?.partner,
                altId = watchApiResponseDto.asset?.altId,
                isSlate = watchApiResponseDto.asset?.isSlate ?: false,
            )

            // Tracking fields are drawn from several sections: app platform, the playback session
            // id, and stream and asset details. partner, channel, network and seriesName repeat
            // the values given to AssetInfo.
            val trackingData = TrackingData(
                appPlatform = watchApiResponseDto.app?.platform,
                partner = watchApiResponseDto.asset?.partner,
                channel = watchApiResponseDto.asset?.channel,
                mediaSourceId = watchApiResponseDto.stream?.mediaSourceId,
                name = watchApiResponseDto.stream?.name,
                playbackSessionId = watchApiResponseDto.playback?.sessionId,
                cdn = watchApiResponseDto.stream?.cdn,
                region = watchApiResponseDto.stream?.region,
                maxRes = watchApiResponseDto.stream?.maxRes,
                contentType = watchApiResponseDto.asset?.contentType,
                streamPlatform = watchApiResponseDto.stream?.platform,
                streamType = watchApiResponseDto.stream?.type,
                network = watchApiResponseDto.asset?.network,
                seriesName = watchApiResponseDto.asset?.seriesName,
                assetId = watchApiResponseDto.asset?.id
            ).orNull

            // Computed through a private instance method of the DTO, called here from the
            // companion on the passed-in response.
            val shouldInitializeYoSpace = watchApiResponseDto.shouldInitializeYoSpace()
            return ConsumableContent(
                adInfo = adInfo,
                assetInfo = assetInfo,
                trackingData = trackingData,
                shouldInitializeYoSpace = shouldInitializeYoSpace,
                streamInfo = streamInfo,
                videoPlaybackControlsState = controlState
            )
        }
    }

    // YoSpace is used for "mcvod" streams unless ad insertion is turned off ("no-dai")
    private fun shouldInitializeYoSpace() : Boolean {
        // Kotlin's nullable String.equals returns false when the receiver is null and the argument
        // is not. So a missing decisioningService counts as "not no-dai", and a missing platform
        // yields false. Example: platform "MCVOD" with no decisioningService gives true, while the
        // same platform with "NO-DAI" gives false.
        return !ad?.decisioningService.equals("no-dai", ignoreCase = true) && stream?.platform.equals("mcvod", ignoreCase = true)
    }
}
