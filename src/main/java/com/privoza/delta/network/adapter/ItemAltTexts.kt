/*
 * Holds optional alt-text strings for an item's image variants, filled from JSON by Gson and made
 * Parcelable so it can be passed between Android components. Three properties take hyphenated JSON
 * keys through SerializedName, and the others use their property names. The parcel constructor
 * reads the fields back in the exact order writeToParcel writes them, and CREATOR builds new
 * instances through that constructor. getVideoImage picks one text by a fixed priority.
 */
package com.privoza.delta.network.adapter

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * There are 23 parameters, and each is nullable with a null default, so Kotlin also emits a
 * no-argument constructor and any missing text stays null.
 */
data class ItemAltTexts(
        val autoPlayStill: String?= null,
        val autoPlayStillPortraitHandset: String? = null,
        val autoPlayStillPortraitTablet: String? = null,
        val seriesList: String? = null,
        val videoList: String? = null,
        val header: String? = null,
        val headerImageNoText: String? = null,
        val still: String? = null,
        val seriesDetail: String? = null,
        val logo: String? = null,
        val logoCenter: String? = null,
        val keyArtTabletPortrait: String? = null,
        val imageSet: String? = null,
        val mainImage: String? = null,
        val seriesStill: String? = null,
        val markPoster: String? = null,
        val videoPoster: String? = null,
        val promoImage: String? = null,
        val seriesSquare : String? = null,
        @SerializedName("promo-burntIn-mobile")
        val promoBurntInPhone: String? = null,
        @SerializedName("promo-burntIn-portrait")
        val promoBurntInPortrait: String ? = null,
        @SerializedName("promo-burntIn-landscape")
        val promoBurntInLandscape: String ? = null,
        val videoDetail: String? = null
): Parcelable {
    /**
     * Reads every property as a string in the same order writeToParcel writes them, so any
     * reorder or addition must change both sides together.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
    )

    /**
     * Returns the first non-null of videoList, mainImage, seriesList, still and seriesDetail, and
     * only then calls findFirstAltText(). For example, with videoList null and mainImage "A", the
     * result is "A" whatever the later fields hold.
     */
    fun getVideoImage(): String {
        return videoList ?: mainImage ?: seriesList ?: still ?: seriesDetail ?: this.findFirstAltText()
    }

    // All properties are parcelled.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeString accepts null, so absent texts round-trip as null, and the 23 writes line up
        // one-to-one with the constructor's reads.
        parcel.writeString(autoPlayStill)
        parcel.writeString(autoPlayStillPortraitHandset)
        parcel.writeString(autoPlayStillPortraitTablet)
        parcel.writeString(seriesList)
        parcel.writeString(videoList)
        parcel.writeString(header)
        parcel.writeString(headerImageNoText)
        parcel.writeString(still)
        parcel.writeString(seriesDetail)
        parcel.writeString(logo)
        parcel.writeString(logoCenter)
        parcel.writeString(keyArtTabletPortrait)
        parcel.writeString(imageSet)
        parcel.writeString(mainImage)
        parcel.writeString(seriesStill)
        parcel.writeString(markPoster)
        parcel.writeString(videoPoster)
        parcel.writeString(promoImage)
        parcel.writeString(seriesSquare)
        parcel.writeString(promoBurntInPhone)
        parcel.writeString(promoBurntInPortrait)
        parcel.writeString(promoBurntInLandscape)
        parcel.writeString(videoDetail)
    }

    /**
     * The parcel holds only strings and no file descriptors, so no content flags are needed.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that Android looks up when it
     * unparcels this type.
     */
    companion object CREATOR : Parcelable.Creator<ItemAltTexts> {
        override fun createFromParcel(parcel: Parcel): ItemAltTexts {
            return ItemAltTexts(parcel)
        }

        /**
         * The array is filled with nulls at the requested size, and the framework fills in the
         * entries later.
         */
        override fun newArray(size: Int): Array<ItemAltTexts?> {
            return arrayOfNulls(size)
        }
    }
}
