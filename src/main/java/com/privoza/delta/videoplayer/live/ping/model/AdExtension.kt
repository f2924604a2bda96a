/*
 * Ad extension fields that Gson builds through ExtensionDeserializer instead of its default field
 * mapping.
 */
package com.privoza.delta.videoplayer.live.ping.model

import com.google.gson.annotations.JsonAdapter

@JsonAdapter(ExtensionDeserializer::class)
data class AdExtension(
    val vendor: String? = null,
    val javaScriptResource: String? = null,
    val verificationParameters: String? = null
)
