/*
 * Describes an image by URL, width and height, and is Parcelable so AudioMetadata can nest it.
 */
package app.media2

import android.os.Parcel
import android.os.Parcelable

data class ImageInfo(
    val url: String?,
    val width: Int,
    val height: Int
) : Parcelable {
    /**
     * Reads url, width, height in the order writeToParcel writes them; a mismatch would shift
     * every later field.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readInt(),
        source.readInt()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(url)
            writeInt(width)
            writeInt(height)
        }
    }

    companion object CREATOR : Parcelable.Creator<ImageInfo> {
        override fun createFromParcel(parcel: Parcel) = ImageInfo(parcel)
        override fun newArray(size: Int) = arrayOfNulls<ImageInfo>(size)
    }

}
