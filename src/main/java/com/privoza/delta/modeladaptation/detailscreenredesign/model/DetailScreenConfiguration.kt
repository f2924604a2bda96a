/*
 * Bundles a template's action bar and DalbeBexItems with feature flags. Toast duration defaults to
 * four seconds, and enabled defaults to false.
 */
package com.privoza.delta.modeladaptation.detailscreenredesign.model

data class DetailScreenConfiguration(
    val templateName: String,
    val actionBarItems: ActionBarItems,
    val dalbeBexItems: DalbeBexItems,
    val enabled: Boolean = false,
    val toastDurationInMilliseconds: Long = DEFAULT_TOAST_DURATION_IN_MILLISECONDS,
    val contentEnabled: Boolean,
    val showcaseEnabled: Boolean
)
