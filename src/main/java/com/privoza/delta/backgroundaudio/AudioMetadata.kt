package com.privoza.delta.backgroundaudio

import android.os.Parcel
import android.os.Parcelable

/**
 * Class represents metadata(info) for media source that is playing on background
 * @param title The title of the notification.
 * @param description The text below the title.
 * @param largeIconImageInfo Notification large icon image info.
 * @param albumArtworkImageInfo Artwork image info.
 * @param intentUri Intent uri of the notification
 * @param isLive boolean flag to distinguish live streams
 */
data class AudioMetadata(
        val title: String? = null,
        val description: String? = null,
        val largeIconImageInfo: ImageInfo? = null,
        val albumArtworkImageInfo: ImageInfo? = null,
        val intentUri: String? = null,
        val isLive: Boolean = false
) : Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them. Both images use the ImageInfo
     * class loader so the nested parcelables can be created.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            source.readParcelable<ImageInfo>(ImageInfo::class.java.classLoader),
            source.readParcelable<ImageInfo>(ImageInfo::class.java.classLoader),
            source.readString(),
            1 == source.readInt()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(description)
        // A null image info is written as a null parcelable and reads back as null.
        dest.writeParcelable(largeIconImageInfo, 0)
        dest.writeParcelable(albumArtworkImageInfo, 0)
        dest.writeString(intentUri)
        // Parcel has no boolean writer used here, so isLive travels as an int: 1 for true, 0 for
        // false. On read, any value but 1 becomes false.
        dest.writeInt(if (isLive) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AudioMetadata> = object : Parcelable.Creator<AudioMetadata> {
            override fun createFromParcel(source: Parcel): AudioMetadata = AudioMetadata(source)
            override fun newArray(size: Int): Array<AudioMetadata?> = arrayOfNulls(size)
        }
    }
}
