/*
 * Parcelable favorite keyed by id and type: raw values go to Gson and parcels, while equality and
 * hashing use lower-cased views with null read as empty, so null and "" match, as do values
 * differing only in case.
 */
package com.privoza.delta.profile.inject

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.Locale
import java.util.Objects

import kotlin.jvm.JvmField

data class FavoriteItemDto(
    @SerializedName("favoriteId")
    private val _id: String? = "",
    @SerializedName("favoriteType")
    private val _type: String? = ""
) : Parcelable {

    /**
     * Reads id then type, the same order writeToParcel writes them.
     */
    constructor(source: Parcel) : this(source.readString(), source.readString())

    // id and type are exposed and compared in lower case
    val id: String
        get() = _id?.lowercase(Locale.ROOT) ?: ""
    val type: String
        get() = _type?.lowercase(Locale.ROOT) ?: ""

    /**
     * Writes the raw values, so a parcel round trip keeps the original case and any null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(_id)
        dest.writeString(_type)
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        return ((other is FavoriteItemDto &&
            other.id == this.id &&
            other.type == this.type))
    }

    /**
     * Hashes the normalised values, so "ABC"/"Movie" and "abc"/"movie" compare equal and share a
     * hash.
     */
    override fun hashCode(): Int {
        return Objects.hash(this.id, this.type)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FavoriteItemDto> = object : Parcelable.Creator<FavoriteItemDto> {
            override fun createFromParcel(source: Parcel): FavoriteItemDto = FavoriteItemDto(source)

            override fun newArray(size: Int): Array<FavoriteItemDto?> = arrayOfNulls(size)
        }
    }
}
