/*
 * Holds the image references that Gson reads from a response, mapping JSON keys such as
 * "desktop-promo" or "FSR-Logo" onto Kotlin properties through @SerializedName. Twelve entries are
 * plain strings and eleven are ImageTypes objects. Each one is optional and stays null when its
 * key is absent. Emptiness is judged against the shared EMPTY instance in the companion.
 */
package com.valroto.android.velsavio.rulesengine.responses.original.models.common

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

/**
 * This is a plain class rather than a data class, so it inherits identity-based equals and
 * hashCode from Any.
 */
class Images(
    @SerializedName("heroPromoImage")
    val heroPromoImage: String? = null,
    @SerializedName("promoImage")
    val promoImage: String? = null,
    @SerializedName("desktop-promo")
    val desktopPromo: String? = null,
    @SerializedName("mobile-promo")
    val mobilePromo: String? = null,
    @SerializedName("welcomeHandsetPortrait")
    val welcomeHandsetPortrait: String? = null,
    @SerializedName("welcomeTabletPortrait")
    val welcomeTabletPortrait: String? = null,
    @SerializedName("welcomeTabletLandscape")
    val welcomeTabletLandscape: String? = null,
    @SerializedName("promo-burntIn-portrait")
    val promoBurntInPortrait: String? = null,
    @SerializedName("promo-burntIn-landscape")
    val promoBurntInLandscape: String? = null,
    @SerializedName("promo-burntIn-mobile")
    val promoBurntInMobile: String? = null,
    @SerializedName("FSR-Background")
    val fsrBackground: String? = null,
    @SerializedName("FSR-Logo")
    val fsrLogo: String? = null,
    @SerializedName("dcg-mark-poster")
    val dcgMarkPoster: ImageTypes? = null,
    @SerializedName("logo")
    val logo: ImageTypes? = null,
    @SerializedName("mainImage")
    val mainImage: ImageTypes? = null,
    @SerializedName("seriesStill")
    val seriesStill: ImageTypes? = null,
    @SerializedName("showcase")
    val showcase: ImageTypes? = null,
    @SerializedName("still")
    val still: ImageTypes? = null,
    @SerializedName("video-poster")
    val videoPoster: ImageTypes? = null,
    @SerializedName("logoCenter")
    val logoCenter: ImageTypes? = null,
    @SerializedName("seriesList")
    val seriesList: ImageTypes? = null,
    @SerializedName("videoDetail")
    val videoDetail: ImageTypes? = null,
    @SerializedName("videoList")
    val videoList: ImageTypes? = null
) : EmptyStateInfo {
    // Because equality here is identity, this returns true only for the EMPTY object itself. An
    // Images built with every field null, or parsed from {}, is a separate instance and returns
    // false.
    override fun isEmpty(): Boolean {
        return this == EMPTY
    }

    companion object {
        val EMPTY = Images()
    }
}
