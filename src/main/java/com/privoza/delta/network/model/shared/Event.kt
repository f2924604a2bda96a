/*
 * Event data mapped from JSON, with @id and @type going to refId and event, and flattened into a
 * Parcel by hand. writeToParcel and Creator.createFromParcel must stay in lockstep: thirteen
 * values in one order, with hasCountdown written as an int and keyArt behind a presence flag.
 */
package com.privoza.delta.network.model.shared

import android.os.Parcel
import android.os.Parcelable
import com.privoza.delta.network.adapter.ItemImages
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class Event(
    @SerializedName("@id") val refId: String? = null,
    @SerializedName("@type") val event: String? = null,
    val id: String? = null,
    val houseId: String? = null,
    val name: String? = null,
    val description: String? = null,
    val type: String? = null,
    val hasCountdown: Boolean = true,
    val keyArt: ItemImages? = null,
    val startTime: String? = null,
    val endTime: String? = null,
    val added: String? = null,
    val lastModified: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(refId)
        dest.writeString(event)
        dest.writeString(id)
        dest.writeString(houseId)
        dest.writeString(name)
        dest.writeString(description)
        dest.writeString(type)
        // The flag travels as 1 or 0, and the reader treats any nonzero value as true.
        dest.writeInt(if (hasCountdown) 1 else 0)
        // A 0 marker stands for a null keyArt; a 1 is followed by the ItemImages payload, so the
        // reader knows whether to parse one.
        if (keyArt == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            keyArt.writeToParcel(dest, flags)
        }
        dest.writeString(startTime)
        dest.writeString(endTime)
        dest.writeString(added)
        dest.writeString(lastModified)
    }

    class Creator : Parcelable.Creator<Event> {
        override fun createFromParcel(parcel: Parcel): Event = Event(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt() != 0,
            when (parcel.readInt()) {
                0 -> null
                else -> parcelableCreator<ItemImages>().createFromParcel(parcel)
            },
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )
        override fun newArray(size: Int): Array<Event?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField final val CREATOR: Parcelable.Creator<Event> = Creator()
    }
}
