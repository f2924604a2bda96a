/*
 * Carries a find-screen deep link's three string fields as a Parcelable, so it can be written into
 * a Parcel and rebuilt by CREATOR with the fields in one fixed order.
 */
package com.privoza.delta.utilities.deeplink

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class FindDeepLink(
    val panelId: String = "",
    val panelHeadline: String = "",
    val customFindView: String = ""
): Parcelable {

    /**
     * Reads the fields in the same order writeToParcel writes them; a null string read back
     * becomes an empty string, so none of the properties ends up null.
     */
    constructor(source: Parcel) : this(
        source.readString() ?: "",
        source.readString() ?: "",
        source.readString() ?: ""
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(panelId)
        dest.writeString(panelHeadline)
        dest.writeString(customFindView)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FindDeepLink> = object : Parcelable.Creator<FindDeepLink> {
            override fun createFromParcel(source: Parcel): FindDeepLink = FindDeepLink(source)

            override fun newArray(size: Int): Array<FindDeepLink?> = arrayOfNulls(size)
        }
    }
}
