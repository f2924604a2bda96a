/*
 * Defines a parcelable choice between two discovery flows, profile sign-in and profile creation,
 * and both carry a registration code. Each subtype writes only its regCode, and its CREATOR reads
 * that single string back into the same subtype.
 */
package com.privoza.delta.discovery

import android.os.Parcel
import android.os.Parcelable

const val KEY_DISCOVERY_LOGIN_CONFIG = "key_discovery_login_config"

sealed class DiscoveryFlowConfiguration(val regCode: String) : Parcelable {

    class ProfileSignIn(regCode: String) : DiscoveryFlowConfiguration(regCode) {
        /**
         * A null read back becomes an empty string, so regCode is never null; this read must stay
         * paired with the single writeString below.
         */
        constructor(parcel: Parcel) : this(parcel.readString() ?: "")

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(regCode)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<ProfileSignIn> {
            override fun createFromParcel(parcel: Parcel): ProfileSignIn = ProfileSignIn(parcel)

            /**
             * Returns an array of the requested size filled with nulls, as the Creator contract
             * needs.
             */
            override fun newArray(size: Int): Array<ProfileSignIn?> = arrayOfNulls(size)
        }
    }

    class CreateProfile(regCode: String) : DiscoveryFlowConfiguration(regCode) {
        /**
         * Reads the same single string as ProfileSignIn, with the same fallback to an empty string
         * for null.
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
