/*
 * Pairs ShowcaseModel header fields with an optional personalized video model; the video argument
 * has no default, so every construction must pass it, even null.
 */
package com.privoza.delta.modeladaptation.detailscreenredesign.model

data class PersonalityShowcaseModel(
        override val heroImageUrl: String? = "",
        override val showLogoUrl: String? = "",
        override val showTitle: String? = "",
        override val shouldShowPersonalizedShowCase: Boolean = false,
        val personalizedShowCaseVideoModel: PersonalizedShowcaseVideoModel?
) : ShowcaseModel(heroImageUrl, showLogoUrl, showTitle, shouldShowPersonalizedShowCase)
