/*
 * Describes an image to load by URL, with an optional target size. A width or height equal to
 * UNKNOWN_IMAGE_INFO_SIZE, the default, means the size is unknown, and the service then loads the
 * image without resizing.
 */
package com.privoza.delta.backgroundaudio

import android.os.Parcel
import android.os.Parcelable

/**
 * Model that holds image info
 * @param url Image url
 * @param width Image width
 * @param height Image height
 */
data class ImageInfo(
        val url: String?,
        val width: Int = UNKNOWN_IMAGE_INFO_SIZE,
        val height: Int = UNKNOWN_IMAGE_INFO_SIZE
) : Parcelable {

    /**
     * Fields are read in the same order writeToParcel writes them.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            source.readInt(),
            source.readInt()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeInt(width)
        dest.writeInt(height)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageInfo> = object : Parcelable.Creator<ImageInfo> {
            override fun createFromParcel(source: Parcel): ImageInfo = ImageInfo(source)
            override fun newArray(size: Int): Array<ImageInfo?> = arrayOfNulls(size)
        }
    }
}
