/*
 * Parcels a live deep link holding one callSign string, so it can be put into a Parcel and rebuilt
 * by CREATOR.
 */
package com.privoza.delta.utilities.deeplink

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class LiveDeepLink(
    val callSign: String = "",
): Parcelable {

    /**
     * A null read from the parcel becomes an empty string, matching the constructor's default
     * value.
     */
    constructor(source: Parcel) : this(
        source.readString() ?: ""
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(callSign)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LiveDeepLink> = object : Parcelable.Creator<LiveDeepLink> {
            override fun createFromParcel(source: Parcel): LiveDeepLink = LiveDeepLink(source)

            override fun newArray(size: Int): Array<LiveDeepLink?> = arrayOfNulls(size)
        }
    }
}
