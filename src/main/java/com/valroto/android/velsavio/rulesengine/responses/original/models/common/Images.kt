package com.valroto.android.velsavio.rulesengine.responses.original.models.common

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import jk0.c_2

/**
 * Each property defaults to null, so a missing key and an explicit null read back the same, and
 * Images() with no arguments is the empty value.
 */
class Images(
    @c_2("heroPromoImage")
    val heroPromoImage: String? = null,
    @c_2("promoImage")
    val promoImage: String? = null,
    @c_2("desktop-promo")
    val desktopPromo: String? = null,
    @c_2("mobile-promo")
    val mobilePromo: String? = null,
    @c_2("welcomeHandsetPortrait")
    val welcomeHandsetPortrait: String? = null,
    @c_2("welcomeTabletPortrait")
    val welcomeTabletPortrait: String? = null,
    @c_2("welcomeTabletLandscape")
    val welcomeTabletLandscape: String? = null,
    @c_2("promo-burntIn-portrait")
    val promoBurntInPortrait: String? = null,
    @c_2("promo-burntIn-landscape")
    val promoBurntInLandscape: String? = null,
    @c_2("promo-burntIn-mobile")
    val promoBurntInMobile: String? = null,
    @c_2("FSR-Background")
    val fsrBackground: String? = null,
    @c_2("FSR-Logo")
    val fsrLogo: String? = null,
    @c_2("dcg-mark-poster")
    val dcgMarkPoster: ImageTypes? = null,
    @c_2("logo")
    val logo: ImageTypes? = null,
    @c_2("mainImage")
    val mainImage: ImageTypes? = null,
    @c_2("seriesStill")
    val seriesStill: ImageTypes? = null,
    @c_2("showcase")
    val showcase: ImageTypes? = null,
    @c_2("still")
    val still: ImageTypes? = null,
    @c_2("video-poster")
    val videoPoster: ImageTypes? = null,
    @c_2("logoCenter")
    val logoCenter: ImageTypes? = null,
    @c_2("seriesList")
    val seriesList: ImageTypes? = null,
    @c_2("videoDetail")
    val videoDetail: ImageTypes? = null,
    @c_2("videoList")
    val videoList: ImageTypes? = null
) : EmptyStateInfo {
    // Images is not a data class, so == compares identity here: only the EMPTY instance itself
    // reports empty, while a separately built Images with every field null does not.
    override fun isEmpty(): Boolean {
        return this == EMPTY
    }

    companion object {
        /**
         * Used as the identity reference for isEmpty, so one shared instance must be handed out
         * wherever an empty Images is meant.
         */
        val EMPTY = Images()
    }
}
