/*
 * Parcelable holder for the four description strings that the description dialog and bottom sheet
 * receive through fragment arguments.
 */
package com.privoza.delta.commonuilib.view

import android.os.Parcel
import android.os.Parcelable

data class DetailDescMetaData(
    val title: String?,
    val time: String?,
    val desc: String?,
    val meta: String?,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(time)
        parcel.writeString(desc)
        parcel.writeString(meta)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up the static CREATOR to rebuild instances from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<DetailDescMetaData> {
        /**
         * Fields are read in the same order writeToParcel writes them, and reordering either side
         * would swap values.
         */
        override fun createFromParcel(parcel: Parcel): DetailDescMetaData {
            return DetailDescMetaData(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DetailDescMetaData?> {
            return arrayOfNulls(size)
        }
    }
}
