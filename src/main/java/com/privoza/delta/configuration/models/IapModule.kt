/*
 * One module inside an IapMajorStep: a string id and visible and required flags. It is parcelled
 * so that whole steps can be written as typed lists. Its parcel constructor and writeToParcel use
 * the same field order.
 */
package com.privoza.delta.configuration.models

import android.os.Parcel
import android.os.Parcelable

data class IapModule(
    val id: String?,
    val visible: Boolean,
    val required: Boolean
) : Parcelable {
    /**
     * Any nonzero byte reads as true, matching the 1 or 0 that writeToParcel writes.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte()) {
    }

    /**
     * Field order here is the contract the parcel constructor reads back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeByte(if (visible) 1 else 0)
        parcel.writeByte(if (required) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<IapModule> {
        override fun createFromParcel(parcel: Parcel): IapModule {
            return IapModule(parcel)
        }

        override fun newArray(size: Int): Array<IapModule?> {
            return arrayOfNulls(size)
        }
    }
}
