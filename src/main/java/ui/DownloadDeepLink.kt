/*
 * Carries three deep-link strings across a Parcel. The Parcel constructor reads fields in the
 * order that writeToParcel writes them: landing, videoUrl, seasonUrl. Changing one order without
 * the other puts values in the wrong fields.
 */
package ui

import android.os.Parcel
import android.os.Parcelable

 internal data class DownloadDeepLink(
    val landing: String,
    val videoUrl: String,
    val seasonUrl: String
) : Parcelable {

    // Missing strings are read back as empty.
    constructor(source: Parcel) : this(
        source.readString() ?: "",
        source.readString() ?: "",
        source.readString() ?: ""
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(landing)
        dest.writeString(videoUrl)
        dest.writeString(seasonUrl)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DownloadDeepLink> = object : Parcelable.Creator<DownloadDeepLink> {
            // Android calls this through the static CREATOR field to rebuild the link from a
            // parcel.
            override fun createFromParcel(source: Parcel): DownloadDeepLink = DownloadDeepLink(source)

            override fun newArray(size: Int): Array<DownloadDeepLink?> = arrayOfNulls(size)
        }
    }
}
