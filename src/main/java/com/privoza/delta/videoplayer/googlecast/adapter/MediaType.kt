/*
 * Maps each media category offered to the DSL onto the matching MediaMetadata type constant, which
 * MetadataBuilder reads through getMediaMetadataType when it creates the metadata.
 */
package com.privoza.delta.videoplayer.googlecast.adapter

import com.google.android.gms.cast.MediaMetadata

@MediaInfoDsl
enum class MediaType(private val mediaMetadataType: Int) {

    GENERIC(MediaMetadata.MEDIA_TYPE_GENERIC),
    MOVIE(MediaMetadata.MEDIA_TYPE_MOVIE),
    TV_SHOW(MediaMetadata.MEDIA_TYPE_TV_SHOW),
    MUSIC_TRACK(MediaMetadata.MEDIA_TYPE_MUSIC_TRACK),
    PHOTO(MediaMetadata.MEDIA_TYPE_PHOTO),
    AUDIOBOOK_CHAPTER(MediaMetadata.MEDIA_TYPE_AUDIOBOOK_CHAPTER),
    @Suppress("unused")
    USER(MediaMetadata.MEDIA_TYPE_USER);

    fun getMediaMetadataType() = mediaMetadataType

}
