/*
 * Parcels a home deep link made of a tab id and an optional collection id. Nulls are written and
 * read back as null, not replaced with empty strings.
 */
package ui

import android.os.Parcel
import android.os.Parcelable

data class HomeDeepLink(
    val tabId: String?,
    val collectionId: String? = null
) : Parcelable {

    /**
     * Reads tabId first and then collectionId, matching the write order.
     */
    constructor(source: Parcel) : this(source.readString(), source.readString())

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(tabId)
        dest.writeString(collectionId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HomeDeepLink> = object : Parcelable.Creator<HomeDeepLink> {
            override fun createFromParcel(source: Parcel): HomeDeepLink = HomeDeepLink(source)

            override fun newArray(size: Int): Array<HomeDeepLink?> = arrayOfNulls(size)
        }
    }
}
