package com.privoza.delta.network.adapter

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/**
 * Wrapper of image sources
 *
 * @param seriesList image source for series list
 * @param seriesStill image source for series still image
 * @param videoList image source for videos list
 * @param still image source still image
 * @param seriesDetail image source for series details
 * @param header image source for header images
 * @param headerImageNoText image source for header images without text
 * @param mainImage image source for main image
 * @param markPoster image source for mark poster
 * @param videoPoster image source for video poster
 * @param promoImage image source for promo block
 * @param imageSet image source for image set
 * @param videoDetail image source for video detail
 * @param showcaseSquare image source for showcase square
 * @property categoryImage primary image source for category
 * @property seasonImage primary image source for season image
 * @property videoImage primary image source for video item
 */
@Parcelize
data class ItemImages constructor(
    val autoPlayStill: String? = null,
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
    val seriesSquare: String? = null,
    @field:SerializedName("promo-burntIn-mobile") val promoBurntInPhone: String? = null,
    @field:SerializedName("promo-burntIn-portrait") val promoBurntInPortrait: String? = null,
    @field:SerializedName("promo-burntIn-landscape") val promoBurntInLandscape: String? = null,
    @field:SerializedName("desktop-promo") val desktopPromo: String? = null,
    @field:SerializedName("mobile-promo") val mobilePromo: String? = null,
    val videoDetail: String? = null,
    val showcaseSquare: String? = null
) : Parcelable {

    /**
     * Always the same value as seriesList, with no fallback, so it is null whenever seriesList is
     * null.
     */
    val categoryImage: String?
        get() = seriesList

    /**
     * seriesDetail wins over still whenever it is non-null, even if it is empty. Null only when
     * both are null.
     */
    val seasonImage: String?
        get() = seriesDetail ?: still

    /**
     * Prefers imageSet, then seriesList, then videoList. Null when none of the three is set. An
     * empty string is non-null, so it is returned and stops the fallback.
     */
    val showImage: String?
        get() = imageSet ?: seriesList ?: videoList

    /**
     * Fallback order is videoList, mainImage, seriesList, still, seriesDetail; the first non-null
     * wins. Null only when all five are null. Example: with only still and seriesDetail set, still
     * is returned.
     */
    val videoImage: String?
        get() = videoList ?: mainImage ?: seriesList ?: still ?: seriesDetail

}
