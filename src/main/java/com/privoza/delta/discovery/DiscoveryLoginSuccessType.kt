/*
 * Parcelable result of a successful discovery login, with one subtype for each flow and the
 * regCode it used. Each subtype writes only regCode and rebuilds itself from that one string.
 */
package com.privoza.delta.discovery

import android.os.Parcel
import android.os.Parcelable

sealed class DiscoveryLoginSuccessType(val regCode: String) : Parcelable {

    class ProfileSignIn(regCode: String) : DiscoveryLoginSuccessType(regCode) {
        /**
         * A null string read from the parcel becomes an empty string, so regCode always holds a
         * non-null value.
         */
        constructor(parcel: Parcel) : this(parcel.readString() ?: "")

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(regCode)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<ProfileSignIn> {
            override fun createFromParcel(parcel: Parcel): ProfileSignIn = ProfileSignIn(parcel)

            override fun newArray(size: Int): Array<ProfileSignIn?> = arrayOfNulls(size)
        }
    }

    class CreateProfile(regCode: String) : DiscoveryLoginSuccessType(regCode) {
        /**
         * This mirrors ProfileSignIn, reading the one string written by writeToParcel.
         */
        constructor(parcel: Parcel) : this(parcel.readString() ?: "")

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(regCode)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<CreateProfile> {
            override fun createFromParcel(parcel: Parcel): CreateProfile = CreateProfile(parcel)

            override fun newArray(size: Int): Array<CreateProfile?> = arrayOfNulls(size)
        }
    }
}
