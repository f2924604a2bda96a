/*
 * Carries one event across Android Parcel boundaries and exposes it through the IEvent interface.
 * Instances come from explicit fields, from a DeviceInfo plus broadcast details, or from a Parcel
 * through CREATOR. writeToParcel and the Parcel constructor must handle the same eleven fields in
 * the same order and types, because a Parcel stores no field names. Strings pass through helpers
 * that encode null as the text "null".
 */
package app.events2

import android.os.Parcel
import android.os.Parcelable
import com.briridor.common.data.events.serialized.DeviceInfo
import com.briridor.virtuososdk.client.IEvent

class ParcelableEvent : IEvent {
    private val id: Long
    private val name: String
    private val assetId: String
    private val data: String
    private val bearer: String
    private val sequence: Long
    private val synced: Boolean
    private val archived: Boolean
    private val assetUuid: String
    private val appState: String
    private val uuid: String

    constructor(
        id: Long,
        name: String,
        assetId: String,
        data: String,
        bearer: String,
        sequence: Long,
        synced: Boolean,
        archived: Boolean,
        assetUuid: String,
        appState: String,
        uuid: String
    ) {
        this.id = id
        this.name = name
        this.assetId = assetId
        this.data = data
        this.bearer = bearer
        this.sequence = sequence
        this.synced = synced
        this.archived = archived
        this.assetUuid = assetUuid
        this.appState = appState
        this.uuid = uuid
    }

    /**
     * Reads fields in exactly writeToParcel's order. A null string becomes "", except assetUuid
     * and appState, which become "Unknown".
     */
    constructor(parcel: Parcel) {
        id = parcel.readLong()
        name = parcel.readOptionalString() ?: ""
        assetId = parcel.readOptionalString() ?: ""
        data = parcel.readOptionalString() ?: ""
        bearer = parcel.readOptionalString() ?: ""
        sequence = parcel.readLong()
        // Booleans travel as ints, and any nonzero value reads as true, matching the 1 or 0
        // written below.
        synced = parcel.readInt() != 0
        archived = parcel.readInt() != 0
        assetUuid = parcel.readOptionalString() ?: "Unknown"
        appState = parcel.readOptionalString() ?: "Unknown"
        uuid = parcel.readOptionalString() ?: ""
    }

    /**
     * Builds an event that is not yet sequenced: sequence is -1 and both flags are false. A null
     * streamId or assetUuid becomes an empty string.
     */
    constructor(logEvent: DeviceInfo, broadcastName: String, streamId: String?, data: String, bearer: String) {
        // The DeviceInfo timestamp serves as the event id.
        id = logEvent.timestamp
        this.name = broadcastName
        this.assetId = streamId ?: ""
        this.data = data
        this.bearer = bearer
        this.sequence = -1L
        this.synced = false
        this.archived = false
        assetUuid = logEvent.assetUuid ?: ""
        appState = logEvent.getAppStateName()
        uuid = logEvent.uuid
    }

    override fun describeContents(): Int = 0

    override fun assetId(): String = assetId

    override fun name(): String = name

    /**
     * Reports sequence as the numeric payload, so events built from a DeviceInfo report -1.
     */
    override fun numericData(): Long = sequence

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeLong(id)
            writeOptionalString(name)
            writeOptionalString(assetId)
            writeOptionalString(data)
            writeOptionalString(bearer)
            writeLong(sequence)
            writeInt(if (synced) 1 else 0)
            writeInt(if (archived) 1 else 0)
            writeOptionalString(assetUuid)
            writeOptionalString(appState)
            writeOptionalString(uuid)
        }
    }

    /**
     * Named CREATOR because the Parcelable framework looks up a static field of that name to
     * rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<ParcelableEvent> {
        override fun createFromParcel(parcel: Parcel): ParcelableEvent = ParcelableEvent(parcel)

        override fun newArray(size: Int): Array<ParcelableEvent?> = arrayOfNulls(size)

        // A null string is stored as the literal "null" and read back as null
        private fun Parcel.readNullableString(): String? =
            readString()?.let { if (it.equals("null", true)) null else it }

        private fun Parcel.writeNullableString(value: String?) {
            writeString(value ?: "null")
        }

        /**
         * readNullableString matches "null" ignoring case, so a stored value such as "NULL" comes
         * back as null, and the Parcel constructor then substitutes its default.
         */
        private fun Parcel.readOptionalString(): String? = readNullableString()

        private fun Parcel.writeOptionalString(value: String?) {
            writeNullableString(value)
        }
    }
}
