/*
 * Maps a device record from JSON through Gson field names and passes it through an Android Parcel.
 * Every field is nullable: strings are written as they are, while the Long timestamp is written
 * with a presence flag. The reader must follow the writer field for field.
 */
package devices

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DeviceLimitReachedResponse(
    @field:SerializedName("device") val device: String?,
    @field:SerializedName("ip") val ip: String?,
    @field:SerializedName("last_modified") val lastModified: Long?,
    @field:SerializedName("platform") val platform: String?,
    @field:SerializedName("sid") val sid: String?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(device)
        out.writeString(ip)
        // When present, writes 1 and then the value; when null, writes only 0, so the next field
        // starts one int later.
        lastModified?.let {
            out.writeInt(1)
            out.writeLong(it)
        } ?: out.writeInt(0)
        out.writeString(platform)
        out.writeString(sid)
    }

    class DeviceLimitReachedResponseCreator : Parcelable.Creator<DeviceLimitReachedResponse> {
        override fun createFromParcel(parcel: Parcel): DeviceLimitReachedResponse {
            // The flag is read before the long, so a 0 yields null without consuming a long.
            return DeviceLimitReachedResponse(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DeviceLimitReachedResponse?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeviceLimitReachedResponse> = DeviceLimitReachedResponseCreator()
    }
}
