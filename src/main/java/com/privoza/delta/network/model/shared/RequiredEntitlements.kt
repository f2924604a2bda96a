/*
 * Carries two optional lists of entitlement strings, vod and live, and parcels them as two string
 * lists that are written and read back in that order.
 */
package com.privoza.delta.network.model.shared

import android.os.Parcel
import android.os.Parcelable

data class RequiredEntitlements(
        val vod: List<String>? = null,
        val live: List<String>? = null
): Parcelable {

    constructor(parcel: Parcel): this(
            parcel.createStringArrayList(),
            parcel.createStringArrayList()
    )

    /**
     * Wraps each list in a new ArrayList, so the copy does not share list containers with this
     * instance; a null list stays null.
     */
    fun copy(): RequiredEntitlements {
        return RequiredEntitlements(
                vod = vod?.let {ArrayList(it)},
                live = live?.let {ArrayList(it)}
        )
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(vod)
        parcel.writeStringList(live)
    }

    override fun describeContents() = 0

    companion object CREATOR: Parcelable.Creator<RequiredEntitlements> {
        override fun createFromParcel(parcel: Parcel) = RequiredEntitlements(parcel)
        override fun newArray(size: Int): Array<RequiredEntitlements?> = arrayOfNulls(size)
    }
}
