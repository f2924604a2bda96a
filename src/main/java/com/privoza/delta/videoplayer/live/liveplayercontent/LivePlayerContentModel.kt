/*
 * Holds the text and timing shown for one live player item and carries it between Android
 * components as a Parcelable. writeToParcel writes the twelve fields in a fixed order, and the
 * parcel constructor, reached through CREATOR.createFromParcel, reads them back in that same
 * order. The start time travels as epoch milliseconds. The two CharSequence fields go through
 * TextUtils so that styled text keeps its parcelable spans.
 */
package com.privoza.delta.videoplayer.live.liveplayercontent

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import java.util.Date

data class LivePlayerContentModel(
    val startTime: Date?,
    val networkLogo: String?,
    val sportTag: String?,
    val name: String?,
    val secondaryTitle: String?,
    val displaySubText: CharSequence?,
    val actorsList: String?,
    val metadata: CharSequence?,
    val description: String?,
    val seriesName: String?,
    val videoType: String?,
    val id: String?) : Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering either side shifts
     * every later field.
     */
    constructor(parcel: Parcel) : this(
        (parcel.readValue(Long::class.java.classLoader) as Long?)?.let { Date(it) },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
        parcel.readString(),
        TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Start time goes through writeValue so a null start time survives the round trip.
        parcel.writeValue(startTime?.time)
        // writeString accepts null and readString returns it, so every nullable String field
        // round-trips without a marker.
        parcel.writeString(networkLogo)
        parcel.writeString(sportTag)
        parcel.writeString(name)
        parcel.writeString(secondaryTitle)
        // TextUtils.writeToParcel keeps parcelable spans that writeString would drop, and
        // CHAR_SEQUENCE_CREATOR on the read side must match it field for field.
        TextUtils.writeToParcel(displaySubText, parcel, flags)
        parcel.writeString(actorsList)
        TextUtils.writeToParcel(metadata, parcel, flags)
        parcel.writeString(description)
        parcel.writeString(seriesName)
        parcel.writeString(videoType)
        parcel.writeString(id)
    }

    /**
     * Android finds this companion through its CREATOR name when it rebuilds a model from a
     * parcel.
     */
    companion object CREATOR : Parcelable.Creator<LivePlayerContentModel> {
        override fun createFromParcel(parcel: Parcel): LivePlayerContentModel {
            return LivePlayerContentModel(parcel)
        }

        /**
         * Used by the platform for parcelable arrays, and every slot starts as null.
         */
        override fun newArray(size: Int): Array<LivePlayerContentModel?> {
            return arrayOfNulls(size)
        }
    }
}
