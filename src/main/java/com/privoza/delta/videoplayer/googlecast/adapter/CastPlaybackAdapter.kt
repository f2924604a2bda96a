/*
 * Builds the Cast load request for one playback session from a PlaybackInitData and a CastAuth.
 * The public method fills a single request through nested builder blocks. The top level sets
 * autoplay and the start position. A mediaInfo block describes the stream, its metadata and its
 * custom data, and a customRequestData block repeats much of the same data (video id, auth, still
 * image, captions language and style, site section, advertising id) in a second payload. The
 * injected providers are read during each call, so every request reflects their values at that
 * moment.
 */
package com.privoza.delta.videoplayer.googlecast.adapter

import com.privoza.delta.analytics.metrics.segment.SegmentWrapper
import com.privoza.delta.commonuilib.extension.ClosedCaptionsState
import com.privoza.delta.videoplayer.ClosedCaptionsStateProvider
import com.privoza.delta.videoplayer.googlecast.model.data.CaptionLangToggled
import com.privoza.delta.videoplayer.googlecast.model.data.CastAuth
import com.privoza.delta.videoplayer.googlecast.model.data.PlayMode
import com.privoza.delta.videoplayer.googlecast.repository.ImageSizeInfoProvider
import com.privoza.delta.videoplayer.googlecast.repository.SystemEmbeddedHostProvider
import com.privoza.delta.videoplayer.googlecast.repository.TextTrackStyleProvider
import com.privoza.delta.videoplayer.playback.model.PlaybackInitData
import com.privoza.delta.videoplayer.playback.model.advertisingId
import com.privoza.delta.videoplayer.playback.model.siteSection
import com.valroto.playbacktypemodels.PlaybackTypeWithData
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData

import java.util.concurrent.TimeUnit

class CastPlaybackAdapter(
    internal val textTrackStyleProvider: TextTrackStyleProvider,
    internal val imageSizeInfoProvider: ImageSizeInfoProvider,
    internal val imageAdapter: CastImageAdapter,
    internal val embeddedHostProvider: SystemEmbeddedHostProvider,
    private val closedCaptionsStateProvider: ClosedCaptionsStateProvider,
    internal val segmentWrapper: SegmentWrapper
) {

    /**
     * Only playbackType picks between the live and on-demand paths. LiveEdge gives
     * STREAM_TYPE_LIVE and PlayMode.LIVE, and any other type gives STREAM_TYPE_BUFFERED and
     * PlayMode.VOD. getCastVideoId runs three times and getClosedCaptionLang twice, and each call
     * reads its source again.
     */
    fun toMediaInfoLoadRequest(playbackInitData: PlaybackInitData, castAuth: CastAuth): MediaLoadRequestData {
        return mediaLoadRequest {
            autoPlay = true
            // The bookmark is converted from seconds to milliseconds, so 90 s becomes 90000 ms;
            // TimeUnit.convert saturates at Long.MAX_VALUE instead of overflowing.
            currentTime = TimeUnit.MILLISECONDS.convert(playbackInitData.bookmark.timeInSecs, TimeUnit.SECONDS)
            // sourceParam and utagData are only configured here; they are turned into values
            // later, inside the params block.
            val sourceParam = SourceBuilder().apply {
                setBuildInfo(embeddedHostProvider)
            }
            val utagData = UtagDataBuilder().apply {
                setPageBuildInfo(segmentWrapper)
                setPlatformBuildInfo(embeddedHostProvider.embededHost)
            }
            mediaInfo {
                // The MIME type marks the stream as an HLS playlist, and the preplay playURL below
                // serves as the content id the receiver loads.
                contentType = "application/x-mpegURL"
                contentId = playbackInitData.preplayResponse.preplayResponse.playURL
                adGroup = playbackInitData.preplayResponse.preplayResponse.adGroup
                textTrackStyle = textTrackStyleProvider.getTextTrackStyle()
                streamType {
                    if (playbackInitData.playbackType is PlaybackTypeWithData.LiveEdge) {
                        MediaInfo.STREAM_TYPE_LIVE
                    } else {
                        MediaInfo.STREAM_TYPE_BUFFERED
                    }
                }
                metaData {
                    mediaType = playbackInitData.videoItem.mediaType()
                    // A null item name becomes an empty title, while seriesTitle is passed on even
                    // when null.
                    title = playbackInitData.videoItem.name ?: ""
                    seriesTitle = playbackInitData.videoItem.seriesName
                    videoId = playbackInitData.getCastVideoId()
                    preplayUrl = playbackInitData.preplayUrl.url.toString()
                    images {
                        images = playbackInitData.videoItem.images
                        imageType = "still"
                        imageSizes = imageSizeInfoProvider
                        castImageAdapter = imageAdapter
                    }
                }
                customData {
                    playbackType = playbackInitData.playbackType
                    filmstrips = getFilmstrips(playbackInitData.videoItem)
                    releaseUrl = playbackInitData.preplayUrl.url.toString()
                    videoId = playbackInitData.getCastVideoId()
                    auth = castAuth
                    // A missing still image becomes an empty string here and again in the request
                    // data.
                    image = playbackInitData.videoItem.images.getImage("still") ?: ""
                    senderSiteSection = playbackInitData.preplayUrl.siteSection
                    googleAdvertisingId = playbackInitData.preplayUrl.advertisingId
                    sourcePlatform = embeddedHostProvider.embededHost
                    captionsLang = getClosedCaptionLang()
                    // Comparing with true treats a null flag as false, so scrubbing is on only
                    // when both the item and the playback type allow it.
                    scrubbingEnabled = playbackInitData.videoItem.scrubbingEnabled == true && playbackInitData.playbackType.supportsScrubbing
                }
            }
            customRequestData {
                videoID = playbackInitData.getCastVideoId()
                percentWatched = playbackInitData.bookmark.percentWatched
                params {
                    source = sourceParam.build()
                    utag = utagData.build()
                }
                auth = castAuth
                image = playbackInitData.videoItem.images.getImage("still") ?: ""
                // This uses the same LiveEdge test as streamType above, so mode and stream type
                // stay in step; changing one test without the other would make them disagree.
                mode = if (playbackInitData.playbackType is PlaybackTypeWithData.LiveEdge) {
                    PlayMode.LIVE.mode
                } else {
                    PlayMode.VOD.mode
                }
                captionsStyle = textTrackStyleProvider.getTextTrackStyle()
                sourcePlatform = embeddedHostProvider.embededHost
                captionsLang = getClosedCaptionLang()
                senderSiteSection = playbackInitData.preplayUrl.siteSection
                metaData {
                    videoItem = playbackInitData.videoItem
                    mediaType = playbackInitData.videoItem.mediaType()
                    images {
                        images = playbackInitData.videoItem.images
                        imageType = "still"
                        imageSizes = imageSizeInfoProvider
                        castImageAdapter = imageAdapter
                    }
                }
                googleAdvertisingId = playbackInitData.preplayUrl.advertisingId
            }
        }
    }

    /**
     * Only DISABLED maps to OFF. Every other caption state, including any added to the enum later,
     * maps to ON.
     */
    internal fun getClosedCaptionLang(): CaptionLangToggled {
        return when (closedCaptionsStateProvider.getClosedCaptionsState()) {
            ClosedCaptionsState.DISABLED -> CaptionLangToggled.OFF
            else -> CaptionLangToggled.ON
        }
    }
}
