/*
 * Carries three find-screen deep-link strings across a Parcel. The field order is panelId,
 * panelHeadline, customFindView, and it must be the same in writeToParcel and in the reading
 * constructor.
 */
package ui

import android.os.Parcel
import android.os.Parcelable

/**
 * Every field defaults to empty, so FindDeepLink() holds the same values as a parcel read back
 * with all strings missing.
 */
internal data class FindDeepLink(
    val panelId: String = "",
    val panelHeadline: String = "",
    val customFindView: String = ""
) : Parcelable {

    // Missing strings are read back as empty.
    constructor(source: Parcel) : this(
        source.readString() ?: "",
        source.readString() ?: "",
        source.readString() ?: ""
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(panelId)
        dest.writeString(panelHeadline)
        dest.writeString(customFindView)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FindDeepLink> = object : Parcelable.Creator<FindDeepLink> {
            override fun createFromParcel(source: Parcel): FindDeepLink = FindDeepLink(source)

            override fun newArray(size: Int): Array<FindDeepLink?> = arrayOfNulls(size)
        }
    }
}
