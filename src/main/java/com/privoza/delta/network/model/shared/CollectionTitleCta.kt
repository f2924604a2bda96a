/*
 * Call-to-action for a collection title, read from JSON by Gson and passed between Android
 * components as a Parcelable.
 */
package com.privoza.delta.network.model.shared

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CollectionTitleCta(
    @field:SerializedName("destination")
    val destination: Destination?,
    @field:SerializedName("label")
    val label: String?,
    @field:SerializedName("url")
    val url: String?,
) : Parcelable {

    /**
     * Reads destination, label and url in the same order writeToParcel writes them. Changing one
     * order without the other misreads the parcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(Destination::class.java.classLoader),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(destination, flags)
        parcel.writeString(label)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android finds the static CREATOR field when it unparcels. newArray returns
     * an array of null slots.
     */
    companion object CREATOR : Parcelable.Creator<CollectionTitleCta> {
        override fun createFromParcel(parcel: Parcel): CollectionTitleCta {
            return CollectionTitleCta(parcel)
        }

        override fun newArray(size: Int): Array<CollectionTitleCta?> {
            return arrayOfNulls(size)
        }
    }
}
