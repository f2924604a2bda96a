/*
 * Holds optional image references that Gson reads from JSON: twelve keys as plain strings and
 * eleven as ImageTypes objects. Through EmptyStateInfo, callers can check whether any image
 * arrived at all.
 */
package com.valroto.android.velsavio.rulesengine.responses.original.models.common

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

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
    // Images is not a data class, so == would compare identity; emptiness is instead decided by
    // every field being null, so any Images with every field null reports empty.
    override fun isEmpty(): Boolean {
        // The identity check against EMPTY returns early, skipping the 23-element list that every
        // other call builds. The list must name all 23 properties, so a new property added to the
        // class must also go here. Otherwise an instance holding only that image would report
        // empty.
        return this === EMPTY || listOf<Any?>(
            heroPromoImage, promoImage, desktopPromo, mobilePromo, welcomeHandsetPortrait,
            welcomeTabletPortrait, welcomeTabletLandscape, promoBurntInPortrait,
            promoBurntInLandscape, promoBurntInMobile, fsrBackground, fsrLogo, dcgMarkPoster,
            logo, mainImage, seriesStill, showcase, still, videoPoster, logoCenter, seriesList,
            videoDetail, videoList
        ).all { it == null }
    }

    // EMPTY is built with every property null, so the null scan would also find it empty; the
    // identity check only reaches that answer sooner.
    companion object {
        /**
         * A shared instance that can be handed out wherever an empty Images is meant.
         */
        val EMPTY = Images()
    }
}
