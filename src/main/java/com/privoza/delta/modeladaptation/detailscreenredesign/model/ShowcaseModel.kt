/*
 * Shared showcase header fields; nullable strings default to empty and personalization to false.
 */
package com.privoza.delta.modeladaptation.detailscreenredesign.model

abstract class ShowcaseModel(
        open val heroImageUrl: String? = "",
        open val showLogoUrl: String? = "",
        open val showTitle: String? = "",
        open val shouldShowPersonalizedShowCase: Boolean = false
)
