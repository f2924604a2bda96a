/*
 * Parcels a home deep link made of a tab id and an optional collection id, both nullable strings
 * written and read in the same order.
 */
package com.privoza.delta.utilities.deeplink

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class HomeDeepLink(
    val tabId: String?,
    val collectionId: String? = null
): Parcelable {

    /**
     * Nulls are kept as read rather than replaced with empty strings, so a missing tab id or
     * collection id survives the round trip as null.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(tabId)
        dest.writeString(collectionId)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HomeDeepLink> = object : Parcelable.Creator<HomeDeepLink> {
            override fun createFromParcel(source: Parcel): HomeDeepLink = HomeDeepLink(source)

            override fun newArray(size: Int): Array<HomeDeepLink?> = arrayOfNulls(size)
        }
    }
}
