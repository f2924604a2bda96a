/*
 * Carries a request to interrupt work across a Parcel, holding a work id string and an integer
 * stop reason; the Parcel constructor reads both fields back in the order writeToParcel writes
 * them, and equality and hashing use only these two fields.
 */
package androidx.work.multiprocess.parcelable

import android.os.Parcel
import android.os.Parcelable

/**
 * Parcelable request to interrupt work, identified by its id, together with a stop reason.
 */
class ParcelableInterruptRequest(private val id: String, private val stopReason: Int) :
    Parcelable {

    /**
     * Reads the string and then the int, mirroring writeToParcel; the !! throws if the parcel
     * holds a null string in that slot.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(stopReason)
    }

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ParcelableInterruptRequest) return false
        return id == other.id && stopReason == other.stopReason
    }

    /**
     * Hashes the same two fields that equals compares, so equal requests always hash alike.
     */
    override fun hashCode() = 31 * id.hashCode() + stopReason.hashCode()

    override fun toString(): String {
        return "ParcelableInterruptRequest(id=$id, stopReason=$stopReason)"
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ParcelableInterruptRequest> {
            override fun createFromParcel(parcel: Parcel) = ParcelableInterruptRequest(parcel)
            override fun newArray(size: Int) = arrayOfNulls<ParcelableInterruptRequest?>(size)
        }
    }
}
