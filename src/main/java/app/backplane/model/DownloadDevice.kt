package app.backplane.model

import android.os.Parcel
import android.os.Parcelable
import com.briridor.common.comms.internal.ResponseDeviceInfo
import com.briridor.virtuososdk.client.IBackplaneDevice
import java.util.Date

/**
 * Parcelable [IBackplaneDevice] describing a device registered for downloads
 */
class DownloadDevice(
    private val deviceId: String?,
    private val deviceName: String?,
    private val deviceModel: String?,
    private val deviceOs: String?,
    private val deviceVersion: String?,
    private val deviceBrand: String?,
    private val deviceToken: String?,
    private val isActive: Boolean,
    val isEnabled: Boolean,
    private val createdAt: Long,
    private val updatedAt: Long
) : IBackplaneDevice {


    /**
     * Fields are read in constructor-parameter order: seven strings, two bytes as booleans, then
     * two longs.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readLong(),
        parcel.readLong()
    )

    /**
     * A null value is written as a null string.
     */
    fun writeNullableString(out: Parcel, value: String?) {
        out.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun id(): String? {
        return deviceId
    }

    override fun nickname(): String? = deviceModel

    override fun deviceProtocol(): String? = deviceVersion

    override fun deviceModel(): String? = deviceOs

    override fun deviceVersion(): String? = deviceToken

    override fun clientVersion(): String? = deviceBrand

    override fun externalId(): String? = deviceName

    override fun downloadEnabled(): Boolean = isActive

    // The backplane sends its dates as epoch seconds.
    override fun lastSync(): Date = Date(createdAt * 1000)

    override fun lastModified(): Date = Date(updatedAt * 1000)

    override fun isCurrentDevice(): Boolean = isEnabled

    /**
     * Values are written in the same order the Parcel constructor reads them.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        writeNullableString(dest, deviceId)
        writeNullableString(dest, deviceName)
        writeNullableString(dest, deviceModel)
        writeNullableString(dest, deviceOs)
        writeNullableString(dest, deviceVersion)
        writeNullableString(dest, deviceBrand)
        writeNullableString(dest, deviceToken)
        dest.writeInt(if (isActive) 1 else 0)
        dest.writeInt(if (isEnabled) 1 else 0)
        dest.writeLong(createdAt)
        dest.writeLong(updatedAt)
    }

    /**
     * Creates a new DownloadDevice from a deviceResponse
     *
     * @param deviceResponse [ResponseDeviceInfo] to map to the new Device
     * @param currentDevice  The id of the current device. If it matches the device id, the device is marked as this one
     */
    constructor(deviceResponse: ResponseDeviceInfo, currentDevice: String?) : this(
        deviceResponse.deviceId,
        deviceResponse.externalDeviceId,
        deviceResponse.nickName,
        deviceResponse.deviceModel,
        deviceResponse.protocolVersion,
        deviceResponse.clientVersion,
        deviceResponse.deviceVersion,
        deviceResponse.downloadEnabled,
        deviceResponse.deviceId == currentDevice,
        deviceResponse.lastSyncDate,
        deviceResponse.lastModified
    )

    /**
     * Declared as the CREATOR companion so the platform can rebuild instances from a Parcel as
     * IBackplaneDevice.
     */
    companion object CREATOR : Parcelable.Creator<IBackplaneDevice> {
        override fun createFromParcel(parcel: Parcel): IBackplaneDevice {
            return DownloadDevice(parcel)
        }

        override fun newArray(size: Int): Array<IBackplaneDevice?> {
            // Returns an array of the requested size with every slot null.
            return arrayOfNulls(size)
        }
    }
}
