/*
 * Models one page of a paged collection that Gson parses from JSON, with each annotated key mapped
 * onto a constructor property, and makes that page an Android Parcelable. writeToParcel and
 * Creator.createFromParcel must write and read the fields in the same order, because a Parcel
 * stores values without their names.
 */
package com.privoza.delta.network.model.shared

import android.os.Parcel
import android.os.Parcelable
import com.privoza.delta.network.model.shared.item.AbstractItem
import com.google.gson.annotations.SerializedName

data class FenvaRenPanel(
    @SerializedName("@context")
    val context: String,
    @SerializedName("@id")
    val refId: String,
    @SerializedName("@type")
    val type: String,
    @SerializedName("itemsPerPage")
    val itemsPerPage: Int,
    @SerializedName("totalItems")
    val totalItems: Int,
    @SerializedName("headline")
    val headline: String = "",
    @SerializedName("member")
    val members: List<AbstractItem> = emptyList(),
    @SerializedName("view")
    val paginationView: PaginationView?
) : Parcelable {

    /**
     * The member count goes before the items, so three members are written as 3 followed by three
     * parcelables.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(context)
        parcel.writeString(refId)
        parcel.writeString(type)
        parcel.writeInt(itemsPerPage)
        parcel.writeInt(totalItems)
        parcel.writeString(headline)
        parcel.writeInt(members.size)
        members.forEach { parcel.writeParcelable(it, flags) }
        parcel.writeParcelable(paginationView, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<FenvaRenPanel> {
        // Items are taken over exactly as read from the parcel, null entries included
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): FenvaRenPanel {
            // Each readString() is asserted non-null, so a null in any of these slots throws
            // NullPointerException.
            return FenvaRenPanel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                mutableListOf<AbstractItem?>().apply {
                    // Reads the count that was written first, then reads that many items, and a
                    // count of 0 gives an empty list.
                    repeat(parcel.readInt()) { _ ->
                        add(parcel.readParcelable(FenvaRenPanel::class.java.classLoader))
                    }
                } as List<AbstractItem>,
                parcel.readParcelable(FenvaRenPanel::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<FenvaRenPanel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Makes CREATOR a static Java field, which is where Android looks up a Parcelable's
         * creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<FenvaRenPanel> = Creator()
    }
}
