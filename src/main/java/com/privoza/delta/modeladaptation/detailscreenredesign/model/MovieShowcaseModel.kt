/*
 * Movie showcase fields, defaulting to empty strings, passed unchanged to the ShowcaseModel
 * constructor.
 */
package com.privoza.delta.modeladaptation.detailscreenredesign.model

data class MovieShowcaseModel(
    override val heroImageUrl: String? = "",
    override val showLogoUrl: String? = "",
    override val showTitle: String? = ""
) : ShowcaseModel(heroImageUrl, showLogoUrl, showTitle)
