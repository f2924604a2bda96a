/*
 * Picks one of a set of Base64 thumbnail strings for a playback time in seconds and decodes it
 * into a Bitmap. Gson fills the fields from JSON. getThumbnailBitmap asks getThumbnailAtTime for
 * the string, then decodes the text after the comma, reusing a bitmap from the caller when one is
 * given.
 */
package com.privoza.delta.videoplayer.model

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64

import com.google.gson.annotations.SerializedName

class ScrubberThumbnailSet {
    @SerializedName("width")
    var width: Int = 0
    @SerializedName("height")
    var height: Int = 0
    @SerializedName("startTime")
    var startTime: Long = 0
    @SerializedName("endTime")
    var endTime: Long = 0
    @SerializedName("imageCount")
    var imageCount: Int = 0
    @SerializedName("thumbnails")
    val thumbnails: Array<String>? = emptyArray()

    /**
     * Maps seconds to an index by their share of endTime (read as milliseconds) times imageCount,
     * and clamps the index to the array. For example, endTime 120000 and imageCount 60 at 30
     * seconds give 30 / 120 * 60 = index 15.
     */
    private fun getThumbnailAtTime(timeSeconds: Int): String? {
        val retVal: String?

        retVal = if (thumbnails.isNullOrEmpty()) {
            null
        } else if (timeSeconds <= 0) {
            thumbnails[0]
        } else {
            val duration = endTime / 1000.0
            if (timeSeconds >= duration) {
                thumbnails[thumbnails.size - 1]
            } else {
                val imagePositionInTime = (timeSeconds / duration * imageCount).toInt().coerceAtLeast(0)
                val imagePositionInTimeInt = if ((imagePositionInTime >= thumbnails.size)) {
                    (thumbnails.size - 1)
                } else {
                    imagePositionInTime
                }
                thumbnails[imagePositionInTimeInt]
            }
        }

        return retVal
    }

    fun getThumbnailBitmap(timeSeconds: Int, inBitmap: Bitmap?): Bitmap? {
        val singleThumbnail = getThumbnailAtTime(timeSeconds) ?: return null
        // The Base64 image data follows the first comma
        val splitStrings = singleThumbnail.split(",")
        val decodedString = Base64.decode(splitStrings[1], Base64.DEFAULT)

        // inBitmap asks BitmapFactory to decode into the given bitmap's memory instead of
        // allocating a new one.
        val options = BitmapFactory.Options().apply { this.inBitmap = inBitmap }

        return if (inBitmap == null) {
            BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)
        } else {
            BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size, options)
        }
    }
}
