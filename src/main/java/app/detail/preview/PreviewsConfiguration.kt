/*
 * Carries the sheet title, its preview pages and the page to open first, and is written to and
 * rebuilt from a Parcel.
 */
package app.detail.preview

import android.os.Parcel
import android.os.Parcelable

data class PreviewsConfiguration(
    val title: String?,
    val pages: List<PreviewPage>,
    val initialPageIndex: Int
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<PreviewsConfiguration> {
        override fun createFromParcel(parcel: Parcel): PreviewsConfiguration {
            return PreviewsConfiguration(parcel)
        }

        override fun newArray(size: Int): Array<PreviewsConfiguration?> = arrayOfNulls(size)
    }

    /**
     * Reads fields in the same order writeToParcel writes them; a missing page list becomes an
     * empty one.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.createTypedArrayList(PreviewPage.CREATOR)?.toList() ?: listOf(),
        parcel.readInt()
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(title)
            writeTypedList(pages)
            writeInt(initialPageIndex)
        }
    }
}
