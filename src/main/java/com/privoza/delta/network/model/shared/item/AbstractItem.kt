/*
 * Base model for items identified by an @id and @type pair, mapped under those JSON keys for both
 * Gson and Moshi. Identity rests on refId alone: equals, hashCode and areContentsTheSame all
 * ignore refType. Parceling writes refId and then refType, and the init block reads them back in
 * that order when the item is built from a Parcel. With no Parcel, both fields stay empty strings.
 */
package com.privoza.delta.network.model.shared.item

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json

import com.google.gson.annotations.SerializedName

open class AbstractItem(parcel: Parcel? = null) : Parcelable {

    @field:SerializedName("@id")
    @Json(name = "@id")
    open var refId: String = ""

    @field:SerializedName("@type")
    @Json(name = "@type")
    open var refType: String = ""

    /**
     * Reads must follow the writeToParcel order, and a null string read from the Parcel becomes an
     * empty string.
     */
    init {
        if (parcel != null) {
            refId = parcel.readString() ?: ""
            refType = parcel.readString() ?: ""
        }
    }

    constructor(id: String, refType: String) : this() {
        this.refId = id
        this.refType = refType
    }

    /**
     * Returns [true] if the abstract item has the same reference id.
     */
    open fun areContentsTheSame(abstractItem: AbstractItem?): Boolean {
        // A null argument yields false, because refId itself is never null.
        return abstractItem?.refId == refId
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AbstractItem) return false

        var equals = true
        // refType is not compared, so two items with the same refId but different refType are
        // equal.
        if (refId != other.refId) {
            equals = false
        }

        return equals
    }

    override fun hashCode(): Int {
        // Hashes refId only, which keeps hashCode consistent with equals.
        var result = refId.hashCode()
        return result
    }

    override fun toString(): String {
        return "AbstractItem{" +
                "refId='" + refId + '\''.toString() +
                ", refType='" + refType + '\''.toString() +
                '}'.toString()
    }

    companion object {

        @JvmField
        val EMPTY_ABSTRACT_ITEMS_LIST = arrayListOf<AbstractItem>()

        /**
         * Used to instantiate your object from a parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AbstractItem> = object : Parcelable.Creator<AbstractItem> {
            override fun createFromParcel(parcel: Parcel): AbstractItem {
                return AbstractItem(parcel)
            }

            override fun newArray(size: Int): Array<AbstractItem?> {
                return arrayOfNulls(size)
            }
        }

        @JvmField
        var EMPTY = AbstractItem()
    }

    /**
     * Give a description such as "what special objects are contained in the parcel".
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write the object to a parcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(refId)
        dest.writeString(refType)
    }
}
