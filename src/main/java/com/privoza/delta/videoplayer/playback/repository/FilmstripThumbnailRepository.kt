/*
 * Looks up the thumbnail bitmap for a time in seconds, or null when none is available.
 */
package com.privoza.delta.videoplayer.playback.repository

import android.graphics.Bitmap

interface FilmstripThumbnailRepository {

    fun getThumbnailBitmap(time: Int): Bitmap?
}
