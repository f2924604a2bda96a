package com.privoza.delta.utilities.deeplink

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

/**
 * Model for deeplinks supported for download

 * @property landing the landing type for the link can be of multiple types, ex. [DEEPLINK_LANDING_EPISODE_LIST]
 * @property videoUrl the video url portion of the deep link
 * @property seasonUrl the season url portion of the deep link
 */
data class DownloadDeepLink(val landing : String, val videoUrl : String = "", val seasonUrl : String = "") : Parcelable {

    /**
     * The read order must match writeToParcel. A null string becomes "", so every field is
     * non-null.
     */
    constructor(source: Parcel) : this(source.readString() ?: "", source.readString() ?: "", source.readString() ?: "")

    companion object {
        const val DEEPLINK_LANDING_EPISODE_LIST = "EpisodeList"

        // Kotlin's form of the static CREATOR field that Android requires for Parcelable types.
        @JvmField val CREATOR = object : Parcelable.Creator<DownloadDeepLink> {
            override fun createFromParcel(source: Parcel): DownloadDeepLink = DownloadDeepLink(source)
            override fun newArray(size: Int): Array<DownloadDeepLink?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    /**
     * Fields are written as landing, videoUrl, seasonUrl. The Parcel constructor reads them back
     * in this same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(landing)
        dest.writeString(videoUrl)
        dest.writeString(seasonUrl)
    }
}
