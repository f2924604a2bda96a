/*
 * Optional headline and message text, both null unless given.
 */
package com.privoza.delta.modeladaptation.detailscreenredesign.model

data class NoContentMessage(
    val headline: String? = null,
    val message: String? = null
)
