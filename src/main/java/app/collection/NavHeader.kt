/*
 * Carries one navigation header's id, name, content URL and images, written to and read from a
 * Parcel by hand.
 */
package app.collection

import android.os.Parcel
import android.os.Parcelable
import com.privoza.delta.network.adapter.ItemImages

data class NavHeader(
    val id: String,
    val name: String,
    val contentUrl: String,
    val images: ItemImages = ItemImages()
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        out.writeString(contentUrl)
        out.writeParcelable(images, flags)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<NavHeader> = object : Parcelable.Creator<NavHeader> {
            // Fields are read back in the order writeToParcel writes them; the non-null assertions
            // throw if any value is missing.
            override fun createFromParcel(`in`: Parcel) = NavHeader(
                `in`.readString()!!, `in`.readString()!!, `in`.readString()!!,
                `in`.readParcelable(NavHeader::class.java.classLoader)!!
            )

            override fun newArray(size: Int): Array<NavHeader?> = arrayOfNulls(size)
        }
    }
}
