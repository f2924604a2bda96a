/*
 * Bundles display metadata for an audio item, with a title, description, two images, an intent URI
 * and a live flag, and flattens it to a Parcel field by field.
 */
package app.media2

import android.os.Parcel
import android.os.Parcelable

/**
 * Generic data class for holding audio metadata.
 */
data class AudioMetadata(
    val title: String?,
    val description: String?,
    val largeIconImageInfo: ImageInfo?,
    val albumArtworkImageInfo: ImageInfo?,
    val intentUri: String?,
    val isLive: Boolean
) : Parcelable {
    /**
     * Fields are read in the exact order writeToParcel writes them; nested ImageInfo values use
     * that class's loader so the type can be found.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readParcelable(ImageInfo::class.java.classLoader),
        source.readParcelable(ImageInfo::class.java.classLoader),
        source.readString(),
        source.readInt() == 1
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(title)
            writeString(description)
            writeParcelable(largeIconImageInfo, 0)
            writeParcelable(albumArtworkImageInfo, 0)
            writeString(intentUri)
            // The Boolean travels as an Int: 1 for live, 0 otherwise, read back as == 1.
            writeInt(if (isLive) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<AudioMetadata> {
        override fun createFromParcel(parcel: Parcel) = AudioMetadata(parcel)
        override fun newArray(size: Int) = arrayOfNulls<AudioMetadata>(size)
    }
}
