package com.privoza.delta.configuration.models.ccpa

import com.google.gson.annotations.SerializedName

/**
 * Each property is bound to its own JSON key through SerializedName, so Kotlin names may differ from the
 * keys, as displayCcpaLink does from "enableCCPALink". Defaults apply when a key is absent.
 */
data class CcpaConfig(
    @field:SerializedName("url") val url: String? = "",
    @field:SerializedName("enableCCPALink") val displayCcpaLink: Boolean? = false,
    @field:SerializedName("enableCCPAScreen") val displayCcpaScreen: Boolean? = false,
    @field:SerializedName("dmpPixelURL") val pixelTrackingUrl: String? = "",
    @field:SerializedName("shouldStoreCCPAInLocalStorage") val shouldStoreLocally: Boolean? = true,
    @field:SerializedName("ccpaLocalStoreDefaultValue") val defaultCcpaValue: String? = ""
)
