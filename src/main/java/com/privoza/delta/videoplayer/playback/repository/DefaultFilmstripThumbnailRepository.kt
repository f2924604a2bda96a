/*
 * Maps a playback time to one filmstrip thumbnail and decodes its base64 text into a Bitmap. The
 * first decode builds mutable options and stores them in the var field, with the decoded image as
 * their inBitmap. Later decodes reuse that bitmap, so callers get the same Bitmap object back with
 * new pixels.
 */
package com.privoza.delta.videoplayer.playback.repository

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import com.privoza.delta.videoplayer.playback.model.Filmstrip
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
data class DefaultFilmstripThumbnailRepository(
    private val filmstrip: Filmstrip?,
    private var bitmapOptions: BitmapFactory.Options? = null
) : FilmstripThumbnailRepository {

    /**
     * Returns null if the filmstrip is missing or the text after the last comma is not valid
     * base64. If decoding with the cached options returns null, fresh options are built and
     * replace them.
     */
    override fun getThumbnailBitmap(time: Int) = getThumbnailAtTime(time)?.let { thumbnail ->
        thumbnail.split(",").lastOrNull()?.let { base64String ->
            base64String.base64DecodeOrNull()?.let { byteArray ->
                bitmapOptions?.let { bitmapFactoryOptions ->
                    BitmapFactoryInstrumentation.decodeByteArray(byteArray, 0, byteArray.size, bitmapFactoryOptions)?.let { bitmap ->
                        bitmap
                    }
                } ?: createBitmapOptions(byteArray).let { bitmapFactoryOptions ->
                    bitmapOptions = bitmapFactoryOptions
                    bitmapFactoryOptions.inBitmap
                }
            }
        }
    }

    private fun getThumbnailAtTime(timeInSeconds: Int): String? = filmstrip?.let { filmstrip ->
        // endTime is in milliseconds and is truncated to whole seconds here
        val indexAtTime = (timeInSeconds.toDouble() / (filmstrip.endTime / 1000) * filmstrip.imageCount).toInt()
        // Indexes out of range clamp to the last or first thumbnail. A null or empty list gives an
        // empty string rather than null.
        when {
            filmstrip.thumbnails.isNullOrEmpty() -> null
            filmstrip.thumbnails.lastIndex < indexAtTime -> filmstrip.thumbnails.last()
            indexAtTime < 0 -> filmstrip.thumbnails.firstOrNull()
            else -> filmstrip.thumbnails[indexAtTime]
        } ?: ""
    }

    private fun String.base64DecodeOrNull() = try {
        Base64.decode(this, Base64.DEFAULT)
    } catch (exception: IllegalArgumentException) {
        null
    }

    private fun createBitmapOptions(byteArray: ByteArray): BitmapFactory.Options = BitmapFactory.Options().apply {
        inMutable = true
        inBitmap = BitmapFactoryInstrumentation.decodeByteArray(byteArray, 0, byteArray.size, this)
    }
}
