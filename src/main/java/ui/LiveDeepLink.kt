/*
 * Parcels a live deep link identified by a single call sign string. A null read from the parcel
 * becomes an empty string, so callSign is never null after unparceling.
 */
package ui

import android.os.Parcel
import android.os.Parcelable

 internal data class LiveDeepLink(
    val callSign: String
) : Parcelable {

    // A missing string is read back as empty.
    constructor(source: Parcel) : this(source.readString() ?: "")

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(callSign)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LiveDeepLink> = object : Parcelable.Creator<LiveDeepLink> {
            override fun createFromParcel(source: Parcel): LiveDeepLink = LiveDeepLink(source)

            override fun newArray(size: Int): Array<LiveDeepLink?> = arrayOfNulls(size)
        }
    }
}
