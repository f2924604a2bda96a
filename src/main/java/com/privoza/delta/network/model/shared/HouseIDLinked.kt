/*
 * Reference holder for a linked house, with the JSON keys @id and @type mapped to refId and
 * refType. Fields default to empty strings when omitted in Kotlin, yet a Parcel can still restore
 * null, because a written null reads back as null.
 */
package com.privoza.delta.network.model.shared

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class HouseIDLinked(
    @SerializedName("@id") val refId: String? = "",
    @SerializedName("@type") val refType: String? = "",
    val id: String? = ""
) : Parcelable {
    /**
     * Reads the three strings in the order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(refId)
        parcel.writeString(refType)
        parcel.writeString(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HouseIDLinked> {
        override fun createFromParcel(parcel: Parcel): HouseIDLinked {
            return HouseIDLinked(parcel)
        }

        override fun newArray(size: Int): Array<HouseIDLinked?> {
            return arrayOfNulls(size)
        }
    }
}
