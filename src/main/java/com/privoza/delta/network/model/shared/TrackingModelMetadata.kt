package com.privoza.delta.network.model.shared

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Model to hold the metadata of a PageRecs recommendation.
 *
 * @param pageRecsSourceId A unique id that identifies the recs source for the content.
 * @param pageRecsConfigurationId A unique id that identifies the recs configuration for the content.
 * @param pageRecsResultSetId A unique id that pairs each granular ranked recommendation to a single result set id for tracking purposes.
 * @param pageRecsRequestId A unique id that identifies the PageRecs API request that returned the content.
 * @param pageRecsModelId A unique id that identifies the recs model for the content.
 */
data class TrackingModelMetadata(
    @field:SerializedName("sourceId") val pageRecsSourceId: String?,
    @field:SerializedName("configurationId") val pageRecsConfigurationId: String?,
    @field:SerializedName("resultSetId") val pageRecsResultSetId: String?,
    @field:SerializedName("requestId") val pageRecsRequestId: String?,
    @field:SerializedName("modelId") val pageRecsModelId: String?
) : Parcelable {

    /**
     * The five strings are read in the exact order writeToParcel writes them; swapping two fields
     * here or there silently swaps their ids.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * Each id may be null; writeString carries null through, so a missing id comes back as null
     * rather than empty.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pageRecsSourceId)
        parcel.writeString(pageRecsConfigurationId)
        parcel.writeString(pageRecsResultSetId)
        parcel.writeString(pageRecsRequestId)
        parcel.writeString(pageRecsModelId)
    }

    override fun describeContents() = 0

    /**
     * The companion object itself is named CREATOR, so Android finds the creator field the
     * Parcelable contract requires.
     */
    companion object CREATOR : Parcelable.Creator<TrackingModelMetadata> {

        override fun createFromParcel(parcel: Parcel) = TrackingModelMetadata(parcel)

        override fun newArray(size: Int) = arrayOfNulls<TrackingModelMetadata>(size)
    }
}
