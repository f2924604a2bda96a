/*
 * Carries a title and an exception as a Parcelable, writing the exception as a Serializable.
 */
package com.valroto.analytics.debug.domain

import android.os.Parcel
import android.os.Parcelable

data class MainThreadData(
    val title:String,
    val exception: Exception
):Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeSerializable(exception)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MainThreadData> {
        /**
         * Reads the fields in the order writeToParcel wrote them; a null title makes the !! throw,
         * and a non-Exception value makes the cast throw.
         */
        override fun createFromParcel(parcel: Parcel): MainThreadData {

            return MainThreadData(
                parcel.readString()!!,
                parcel.readSerializable() as Exception,
            )
        }

        override fun newArray(size: Int): Array<MainThreadData?> {
            return arrayOfNulls(size)
        }
    }
}
