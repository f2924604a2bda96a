/*
 * Carries an email, a password and a list of device entries through an Android Parcel.
 * writeToParcel writes both strings, then the list size, then each DeviceLimitReachedItem in turn;
 * the creator reads them back in that exact order, so both sides must change together.
 */
package devices

import android.os.Parcel
import android.os.Parcelable

data class DeviceLimitReachedData(
    val email: String,
    val password: String,
    private val devicesList: List<DeviceLimitReachedItem>
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(email)
        out.writeString(password)
        // The size is written first so the reader knows how many items follow.
        devicesList.let { list ->
            out.writeInt(list.size)
            list.forEach { it.writeToParcel(out, flags) }
        }
    }

    fun getDevices(): List<DeviceLimitReachedItem> = devicesList

    class DeviceLimitReachedDataCreator : Parcelable.Creator<DeviceLimitReachedData> {
        override fun createFromParcel(parcel: Parcel): DeviceLimitReachedData {
            // Each readString()!! throws if a null string was stored, and MutableList calls the
            // item creator once per counted entry, e.g. a size of 2 reads two items.
            return DeviceLimitReachedData(
                parcel.readString()!!,
                parcel.readString()!!,
                MutableList(parcel.readInt()) { DeviceLimitReachedItem.CREATOR.createFromParcel(parcel) }
            )
        }

        override fun newArray(size: Int): Array<DeviceLimitReachedData?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeviceLimitReachedData> = DeviceLimitReachedDataCreator()
    }
}
