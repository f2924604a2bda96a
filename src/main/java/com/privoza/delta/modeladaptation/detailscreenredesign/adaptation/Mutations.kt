/*
 * Four optional values that default to null, so callers set only what they need.
 */
package com.privoza.delta.modeladaptation.detailscreenredesign.adaptation

data class Mutations(
    val visible: Boolean? = null,
    val title: CharSequence? = null,
    val drawable: Int? = null,
    val enabled: Boolean? = null
)
