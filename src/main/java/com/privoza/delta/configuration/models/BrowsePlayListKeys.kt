/*
 * Defines the five string keys for browse playlists, plus an annotation that lets Android lint
 * limit annotated String values to exactly these keys.
 */
package com.privoza.delta.configuration.models

import androidx.annotation.StringDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * Container for the browse playlist key names.
 */

interface BrowsePlayListKeys {

    /**
     * SOURCE retention drops the annotation after compilation, so these checks happen only at
     * build time.
     */
    @Retention(AnnotationRetention.SOURCE)
    @StringDef(
        value = [
            BROWSE_PLAYLIST_KEY_BINGE,
            BROWSE_PLAYLIST_KEY_LIVE,
            BROWSE_PLAYLIST_KEY_SIMILAR,
            BROWSE_PLAYLIST_KEY_RECOMMENDED,
            BROWSE_PLAYLIST_KEY_UPCOMING
        ]
    )
    annotation class BrowsePlaylistKey

    companion object {
        const val BROWSE_PLAYLIST_KEY_BINGE = "binge"
        const val BROWSE_PLAYLIST_KEY_LIVE = "live"
        const val BROWSE_PLAYLIST_KEY_SIMILAR = "similar"
        const val BROWSE_PLAYLIST_KEY_RECOMMENDED = "recommended"
        const val BROWSE_PLAYLIST_KEY_UPCOMING = "upcoming"
    }
}
