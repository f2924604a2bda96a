package com.privoza.delta.network.model.shared

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * [Season] class represents the TV show season information in a content item. Instances of this
 * class should be immutable.
 * @constructor Constructs an instance of [Season]
 * @param name [String] name of the (TV show) season. This could come back empty in some content
 * items
 * @param number [Int] number of the (TV show) season. This could come back 0 in some content
 * items
 */
data class Season(

    @field:SerializedName("headline")
    val name: String? = null,

    @field:SerializedName("seasonNumber")
    val number: Int = INVALID_SEASON_NUMBER
) : Parcelable {

    /**
     * Fields must be read in the same order writeToParcel writes them: name, then number.
     */
    private constructor(parcel: Parcel) : this(parcel.readString(), parcel.readInt())

    /**
     * Keep this write order in step with the private constructor, or number and name come back
     * mismatched.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeInt(number)
    }

    override fun describeContents() = 0

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Season> = object : Parcelable.Creator<Season> {

            override fun createFromParcel(parcel: Parcel) = Season(parcel)

            override fun newArray(size: Int) = arrayOfNulls<Season>(size)
        }
    }
}
