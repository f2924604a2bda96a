/*
 * Holds a destination's panel id and filter name, mapped from JSON through @SerializedName and
 * passed between Android components as a Parcelable. writeToParcel writes panelId then filterName,
 * and the Parcel constructor reads them back in that same order, so the two must always change
 * together.
 */
package com.privoza.delta.network.model.shared

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Destination(
    @SerializedName("panelId") val panelId: String?,
    @SerializedName("filterName") val filterName: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(panelId)
        parcel.writeString(filterName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Destination> {
        override fun createFromParcel(parcel: Parcel): Destination {
            return Destination(parcel)
        }

        override fun newArray(size: Int): Array<Destination?> {
            return arrayOfNulls(size)
        }
    }
}
