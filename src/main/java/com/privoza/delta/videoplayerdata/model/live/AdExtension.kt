/*
 * Holds one ad verification's vendor, script resource and parameters, all null by default; Gson
 * parses it through ExtensionDeserializer.
 */
package com.privoza.delta.videoplayerdata.model.live

import com.google.gson.annotations.JsonAdapter

@JsonAdapter(ExtensionDeserializer::class)
data class AdExtension(
        val vendor: String? = null,
        val javaScriptResource: String? = null,
        val verificationParameters: String? = null)
