/*
 * Carries the display fields of one live program and makes them Parcelable so they can travel
 * between Android components. The secondary constructor reads values in exactly the order
 * writeToParcel writes them, and CREATOR sends unparceling to that constructor. The start time
 * travels as nullable epoch milliseconds. The two CharSequence fields go through TextUtils so
 * styled text keeps its spans.
 */
package com.privoza.delta.videoplayer.liveplayercontent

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
    val id: String?
) : Parcelable {
    /**
     * Reads must mirror writeToParcel field for field. Swapping two readString calls would not
     * fail; it would silently put values into the wrong properties.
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

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Start time goes through writeValue so a null start time survives the round trip.
        parcel.writeValue(startTime?.time)
        parcel.writeString(networkLogo)
        parcel.writeString(sportTag)
        parcel.writeString(name)
        parcel.writeString(secondaryTitle)
        // TextUtils.writeToParcel keeps the spans that writeString would drop. The constructor
        // reads this back with CHAR_SEQUENCE_CREATOR, so both sides must change together.
        TextUtils.writeToParcel(displaySubText, parcel, flags)
        parcel.writeString(actorsList)
        TextUtils.writeToParcel(metadata, parcel, flags)
        parcel.writeString(description)
        parcel.writeString(seriesName)
        parcel.writeString(videoType)
        parcel.writeString(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The Parcelable framework finds the creator through a static field named CREATOR, so this
     * companion object's name must stay.
     */
    companion object CREATOR : Parcelable.Creator<LivePlayerContentModel> {
        override fun createFromParcel(parcel: Parcel): LivePlayerContentModel {
            return LivePlayerContentModel(parcel)
        }

        override fun newArray(size: Int): Array<LivePlayerContentModel?> {
            return arrayOfNulls(size)
        }
    }
}
