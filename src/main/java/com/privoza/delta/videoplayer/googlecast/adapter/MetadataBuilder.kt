/*
 * Gathers titles, a media type, a video id and images inside a DSL block and produces Cast
 * MediaMetadata. The images block builds a VideoImageData and lets that builder's castImageAdapter
 * write WebImages into webImages, which build then copies into the metadata, so images must run
 * before build.
 */
package com.privoza.delta.videoplayer.googlecast.adapter

import com.privoza.delta.videoplayer.googlecast.CastMediaMetadata
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.common.images.WebImage

@MediaInfoDsl
class MetadataBuilder {
    var title: String? = null
    var subTitle: String? = null
    var seriesTitle: String? = null
    var mediaType: MediaType = MediaType.GENERIC
    var videoId: String = ""
    var preplayUrl: String = ""

    private val webImages = mutableListOf<WebImage?>()

    fun images(block: VideoImageDataBuilder.() -> Unit) {
        val builder = VideoImageDataBuilder().apply(block)

        val videoImageData = builder.build()

        builder.castImageAdapter.adaptTo(videoImageData, webImages)
    }

    fun build(): MediaMetadata {

        val mediaMetadata = CastMediaMetadata(mediaType.getMediaMetadataType())

        mediaMetadata.images.addAll(webImages)

        // A null title field is skipped and its key stays absent, while videoID is written on
        // every build.
        title?.let { mediaMetadata.putString("android.media.metadata.TITLE", it) }
        subTitle?.let { mediaMetadata.putString(MediaMetadata.KEY_SUBTITLE, it) }
        seriesTitle?.let { mediaMetadata.putString(MediaMetadata.KEY_SERIES_TITLE, it) }
        mediaMetadata.putString("videoID", videoId)

        return mediaMetadata
    }
}
