package com.valroto.android.velsavio.rulesengine.responses.simplified.models.common

import com.valroto.android.velsavio.core.response.EmptyStateInfo

import jk0.c_2

/**
 * Every image property is optional and defaults to null. So a response that omits all of these
 * keys, or an empty JSON object, builds an instance equal to EMPTY.
 */
data class Images(
    @c_2("centerAlignedBackground") var centerAlignedBackground: String? = null,
    @c_2("centerAlignedShowLogo") var centerAlignedShowLogo: String? = null,
    @c_2("episodeThumb") var episodeThumb: String? = null,
    @c_2("listThumb") var listThumb: String? = null,
    @c_2("portraitThumb") var portraitThumb: String? = null,
    @c_2("rightAlignedBackground") var rightAlignedBackground: String? = null,
    @c_2("showLogo") var showLogo: String? = null,
    @c_2("heroPromoImage") var heroPromoImage: String? = null,
    @c_2("promoImage") var promoImage: String? = null,
    @c_2("desktopPromo") var desktopPromo: String? = null,
    @c_2("mobilePromo") var mobilePromo: String? = null,
    @c_2("welcomeHandsetPortrait") var welcomeHandsetPortrait: String? = null,
    @c_2("welcomeTabletPortrait") var welcomeTabletPortrait: String? = null,
    @c_2("welcomeTabletLandscape") var welcomeTabletLandscape: String? = null,
    @c_2("promoBurntInPortrait") var promoBurntInPortrait: String? = null,
    @c_2("promoBurntInLandscape") var promoBurntInLandscape: String? = null,
    @c_2("promoBurntInMobile") var promoBurntInMobile: String? = null,
    @c_2("fsrBackground") var fsrBackground: String? = null,
    @c_2("fsrLogo") var fsrLogo: String? = null
) : EmptyStateInfo {

    companion object {
        val EMPTY = Images()
    }

    /**
     * Images has mutable properties, so an instance only counts as empty while every property is
     * null. Setting any property to a non-null value after construction, even an empty string,
     * makes isEmpty return false.
     */
    override fun isEmpty(): Boolean = this == EMPTY
}
