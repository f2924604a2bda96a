package com.privoza.delta.configuration.models.ccpa

import jk0.c_2

/**
 * Each property is bound to its own JSON key through c_2, so Kotlin names may differ from the
 * keys, as displayCcpaLink does from "enableCCPALink". Defaults apply when a key is absent.
 */
data class CcpaConfig(
    @field:c_2("url") val url: String? = "",
    @field:c_2("enableCCPALink") val displayCcpaLink: Boolean? = false,
    @field:c_2("enableCCPAScreen") val displayCcpaScreen: Boolean? = false,
    @field:c_2("dmpPixelURL") val pixelTrackingUrl: String? = "",
    @field:c_2("shouldStoreCCPAInLocalStorage") val shouldStoreLocally: Boolean? = true,
    @field:c_2("ccpaLocalStoreDefaultValue") val defaultCcpaValue: String? = ""
)
