/*
 * Bundles an exception with three strings (request data, mapping name, type) as a Parcelable. This
 * lets MappingUnavailableScreenActivity receive them through an intent extra.
 */
package com.valroto.analytics.debug.domain

import android.os.Parcel
import android.os.Parcelable

data class MappingUnavailableData(
    val exception: Exception,
    val requestData:String,
    val mappingName:String,
    val type:String
):Parcelable {
    /**
     * The write order must match createFromParcel: the exception first, then the three strings.
     * Reordering either side misreads the parcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(exception)
        parcel.writeString(requestData)
        parcel.writeString(mappingName)
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MappingUnavailableData> {
        /**
         * Each string read is asserted non-null, so a parcel written with a null string throws
         * here.
         */
        override fun createFromParcel(parcel: Parcel): MappingUnavailableData {

            return MappingUnavailableData(
                parcel.readSerializable() as Exception,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<MappingUnavailableData?> {
            return arrayOfNulls(size)
        }
    }
}
