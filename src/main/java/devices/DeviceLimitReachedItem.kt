/*
 * Holds one device's name, last sign-in, platform and session id, and flattens them into a Parcel
 * as four strings. The creator reads the strings back in the order writeToParcel writes them, so
 * reordering either side silently swaps fields.
 */
package devices

import android.os.Parcel
import android.os.Parcelable

data class DeviceLimitReachedItem(
    val deviceName: String,
    val lastSignIn: String,
    val platform: String,
    val sessionId: String

) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(deviceName)
        out.writeString(lastSignIn)
        out.writeString(platform)
        out.writeString(sessionId)
    }

    class DeviceLimitReachedItemCreator : Parcelable.Creator<DeviceLimitReachedItem> {
        override fun createFromParcel(parcel: Parcel): DeviceLimitReachedItem {
            // Every readString()!! throws a NullPointerException if the parcel held null at that
            // position.
            return DeviceLimitReachedItem(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<DeviceLimitReachedItem?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeviceLimitReachedItem> = DeviceLimitReachedItemCreator()
    }
}
