package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName

/**
 * The defaults apply only when an argument is omitted, so an explicit null still yields null
 * lists.
 */
data class AppSignIn(
    @field:SerializedName("supportedMVPDs")
    val supportedMvpds: List<SupportedMvpd>? = emptyList(),
    @field:SerializedName("requiredEntitlements")
    val requiredEntitlements: List<String>? = emptyList(),
    /**
     * "on" turns MVPD single sign-on on; any other value, or none, leaves it off.
     */
    @field:SerializedName("enabled")
    val enabled: String? = null
) : ConfigItem
