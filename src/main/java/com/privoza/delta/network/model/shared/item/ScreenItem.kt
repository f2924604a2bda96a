/*
 * Item with an optional id and headline that can be written to an Android Parcel and rebuilt from
 * one.
 */
package com.privoza.delta.network.model.shared.item

import android.os.Parcel
import android.os.Parcelable

data class ScreenItem(
    val id: String? = null,
    val headline: String? = null
) : AbstractItem() {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(id)
        parcel.writeString(headline)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android's Parcelable machinery can find it; createFromParcel goes through
     * the Parcel constructor, and newArray returns an array of null slots.
     */
    companion object CREATOR : Parcelable.Creator<ScreenItem> {
        override fun createFromParcel(parcel: Parcel): ScreenItem {
            return ScreenItem(parcel)
        }

        override fun newArray(size: Int): Array<ScreenItem?> {
            return arrayOfNulls(size)
        }
    }
}
