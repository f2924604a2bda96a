/*
 * Carries the ready-to-display overlay values and implements Parcelable by hand, so the model can
 * be written to and rebuilt from an Android Parcel. `writeToParcel` and the Parcel constructor
 * share a fixed field order, and the constructor must read in exactly that order. Booleans travel
 * as bytes, the season number travels as a nullable boxed value, and metadata travels as a plain
 * string.
 */
package com.privoza.delta.home.upcomingprogramdetailsoverlay

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
open class UpcomingProgramDetailsModel(
        val refId: String,
        val refType: String,
        val videoType: String,
        val keyArtImageUrl: String?,
        val title: String,
        val subTitle: String,
        val networkLogoUrl: String?,
        val startTime: String?,
        val description: String?,
        val supportsFavoritingVideo: Boolean = false,
        val collectionType: String? = "",
        val seriesType: String? = "",
        val seasonNumber: Int?,
        val detailScreenUrl: String?,
        val metaData: CharSequence?,
        val supportsReminders: Boolean = false,
        val gotoShowLabel: String?,
        val isVodAvailable: Boolean = false
) : Parcelable {
    /**
     * Fields are read in the order `writeToParcel` writes them. The first six strings, key art
     * included, become "" when null. Boolean bytes are true for any non-zero value, and metadata
     * comes back as a String, so any text styling is lost.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
    parcel.readByte() != 0.toByte()) {
    }

    /**
     * The write order must stay in step with the Parcel constructor. `flags` is not used.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(refId)
        parcel.writeString(refType)
        parcel.writeString(videoType)
        parcel.writeString(keyArtImageUrl)
        parcel.writeString(title)
        parcel.writeString(subTitle)
        parcel.writeString(networkLogoUrl)
        parcel.writeString(startTime)
        parcel.writeString(description)
        parcel.writeByte(if (supportsFavoritingVideo) 1 else 0)
        parcel.writeString(collectionType)
        parcel.writeString(seriesType)
        // writeValue keeps a null season number distinct from 0 when the value is read back.
        parcel.writeValue(seasonNumber)
        parcel.writeString(detailScreenUrl)
        // The CharSequence is flattened to a String, so any text styling is lost.
        parcel.writeString(metaData?.toString())
        parcel.writeByte(if (supportsReminders) 1 else 0)
        parcel.writeString(gotoShowLabel)
        parcel.writeByte(if (isVodAvailable) 1 else 0)
    }

    /**
     * Returns 0, meaning no special contents such as file descriptors are flagged.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up a Parcelable's creator through a static field named CREATOR, which is why
     * the companion carries that name.
     */
    companion object CREATOR : Parcelable.Creator<UpcomingProgramDetailsModel> {
        override fun createFromParcel(parcel: Parcel): UpcomingProgramDetailsModel {
            return UpcomingProgramDetailsModel(parcel)
        }

        override fun newArray(size: Int): Array<UpcomingProgramDetailsModel?> {
            return arrayOfNulls(size)
        }
    }
}
