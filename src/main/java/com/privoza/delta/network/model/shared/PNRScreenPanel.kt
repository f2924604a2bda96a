/*
 * Holds one screen panel decoded by Gson from JSON keys such as "@id" and "member", and lets it
 * pass between Android components as a Parcelable. writeToParcel writes the fields in a fixed
 * order, and Creator.createFromParcel reads them back in that same order. Any field that is added,
 * removed or reordered must be changed in both places together, or every later value is read from
 * the wrong position.
 */
package com.privoza.delta.network.model.shared

import android.os.Parcel
import android.os.Parcelable
import com.privoza.delta.network.model.shared.item.AbstractItem
import com.google.gson.annotations.SerializedName

data class PNRScreenPanel(
        @field:SerializedName("@populated") val populated: Boolean?,
        @field:SerializedName("@context") val context: String?,
        @field:SerializedName("@id") val refId: String?,
        @field:SerializedName("@type") val type: String?,
        @field:SerializedName("itemsPerPage") val itemsPerPage: Int?,
        @field:SerializedName("totalItems") val totalItems: Int?,
        @field:SerializedName("maxItems") val maxItems: Int?,
        @field:SerializedName("headline") val headline: String?,
        @field:SerializedName("contextItemIndex") val contextItemIndex: Int?,
        @field:SerializedName("contextItemId") val contextItemId: String?,
        @field:SerializedName("contextItemType") val contextItemType: String?,
        @field:SerializedName("contextItemName") val contextItemName: String?,
        @field:SerializedName("collectionType") val collectionType: String?,
        @field:SerializedName("member") val member: List<AbstractItem>,
        @field:SerializedName("validFor") val validFor: Long,
        @field:SerializedName("displayTemplate") val displayTemplate: String?
): Parcelable {

    /**
     * Returns 0 because no field carries file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable Boolean and Int fields are written as a presence flag, 0 for null and 1 for
        // present, followed by the value only when present. So populated = false writes 1 then 0,
        // while null writes a single 0.
        if (populated == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (populated) 1 else 0)
        }
        parcel.writeString(context)
        parcel.writeString(refId)
        parcel.writeString(type)
        if (itemsPerPage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // For example, itemsPerPage = 20 writes 1 then 20.
            parcel.writeInt(itemsPerPage)
        }
        if (totalItems == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(totalItems)
        }
        if (maxItems == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(maxItems)
        }
        parcel.writeString(headline)
        if (contextItemIndex == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(contextItemIndex)
        }
        parcel.writeString(contextItemId)
        parcel.writeString(contextItemType)
        parcel.writeString(contextItemName)
        parcel.writeString(collectionType)
        // The size is written first so the reader knows how many items to consume; each item goes
        // through writeParcelable, which records its class alongside its data.
        parcel.writeInt(member.size)
        member.forEach { parcel.writeParcelable(it, flags) }
        parcel.writeLong(validFor)
        parcel.writeString(displayTemplate)
    }

    class Creator : Parcelable.Creator<PNRScreenPanel> {
        override fun createFromParcel(parcel: Parcel): PNRScreenPanel {

            // The first readInt is the presence flag, and the second runs only when that flag is
            // nonzero, mirroring the writes in writeToParcel.
            val populated: Boolean? = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val context: String? = parcel.readString()
            val refId: String? = parcel.readString()
            val type: String? = parcel.readString()
            val itemsPerPage: Int? = if (parcel.readInt() == 0) null else parcel.readInt()
            val totalItems: Int? = if (parcel.readInt() == 0) null else parcel.readInt()
            val maxItems: Int? = if (parcel.readInt() == 0) null else parcel.readInt()
            val headline: String? = parcel.readString()
            val contextItemIndex: Int? = if (parcel.readInt() == 0) null else parcel.readInt()
            val contextItemId: String? = parcel.readString()
            val contextItemType: String? = parcel.readString()
            val contextItemName: String? = parcel.readString()
            val collectionType: String? = parcel.readString()
            // The count is read once to build the range, then one item is read per index, with
            // this class's loader resolving each item's concrete class.
            val memberList = (0 until parcel.readInt()).map {
                parcel.readParcelable<AbstractItem>(PNRScreenPanel::class.java.classLoader)
            }

            val validFor: Long = parcel.readLong()
            val displayTemplate = parcel.readString()

            // Items are taken as read, without rejecting null entries
            @Suppress("UNCHECKED_CAST")
            return PNRScreenPanel(populated, context, refId, type, itemsPerPage, totalItems, maxItems, headline, contextItemIndex, contextItemId, contextItemType, contextItemName, collectionType, memberList as List<AbstractItem>, validFor, displayTemplate)
        }

        override fun newArray(size: Int): Array<PNRScreenPanel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<PNRScreenPanel> = Creator()
    }
}
