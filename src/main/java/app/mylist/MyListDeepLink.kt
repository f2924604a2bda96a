/*
 * Wraps an optional tab id as a Parcelable, so it is written and read back as one nullable string.
 */
package app.mylist

import android.os.Parcel
import android.os.Parcelable

data class MyListDeepLink(val tabId: String?) : Parcelable {

    /**
     * Reads the single string that writeToParcel writes, so both sides must change together to
     * keep the field order matching.
     */
    constructor(source: Parcel) : this(source.readString())

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(tabId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MyListDeepLink> = object : Parcelable.Creator<MyListDeepLink> {
            override fun createFromParcel(source: Parcel): MyListDeepLink = MyListDeepLink(source)

            override fun newArray(size: Int): Array<MyListDeepLink?> = arrayOfNulls(size)
        }
    }
}
