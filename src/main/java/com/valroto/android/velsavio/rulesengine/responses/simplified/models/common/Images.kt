/*
 * Gson reads an object of image entries into Images, one nullable string per JSON key, covering
 * thumbnails, backgrounds, logos and promo artwork for several layouts and device shapes. Callers
 * use isEmpty() to tell whether any entry was filled in at all.
 */
package com.valroto.android.velsavio.rulesengine.responses.simplified.models.common

import com.valroto.android.velsavio.core.response.EmptyStateInfo

import com.google.gson.annotations.SerializedName

/**
 * Every property is a var, so it can be reassigned after parsing, and that change also alters
 * equals and therefore the result of isEmpty().
 */
data class Images(
    @SerializedName("centerAlignedBackground") var centerAlignedBackground: String? = null,
    @SerializedName("centerAlignedShowLogo") var centerAlignedShowLogo: String? = null,
    @SerializedName("episodeThumb") var episodeThumb: String? = null,
    @SerializedName("listThumb") var listThumb: String? = null,
    @SerializedName("portraitThumb") var portraitThumb: String? = null,
    @SerializedName("rightAlignedBackground") var rightAlignedBackground: String? = null,
    @SerializedName("showLogo") var showLogo: String? = null,
    @SerializedName("heroPromoImage") var heroPromoImage: String? = null,
    @SerializedName("promoImage") var promoImage: String? = null,
    @SerializedName("desktopPromo") var desktopPromo: String? = null,
    @SerializedName("mobilePromo") var mobilePromo: String? = null,
    @SerializedName("welcomeHandsetPortrait") var welcomeHandsetPortrait: String? = null,
    @SerializedName("welcomeTabletPortrait") var welcomeTabletPortrait: String? = null,
    @SerializedName("welcomeTabletLandscape") var welcomeTabletLandscape: String? = null,
    @SerializedName("promoBurntInPortrait") var promoBurntInPortrait: String? = null,
    @SerializedName("promoBurntInLandscape") var promoBurntInLandscape: String? = null,
    @SerializedName("promoBurntInMobile") var promoBurntInMobile: String? = null,
    @SerializedName("fsrBackground") var fsrBackground: String? = null,
    @SerializedName("fsrLogo") var fsrLogo: String? = null
) : EmptyStateInfo {

    companion object {
        val EMPTY = Images()
    }

    // True only when all nineteen properties are null, because data-class equality compares every
    // constructor property. Setting just one, say listThumb, makes it false.
    override fun isEmpty(): Boolean = this == EMPTY
}
