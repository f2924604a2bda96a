/*
 * Holds whether a product badge is shown and its optional title.
 */
package com.privoza.delta.configuration.models

data class IapProductBadge(
    val shouldShow: Boolean,
    val title: String?
)
