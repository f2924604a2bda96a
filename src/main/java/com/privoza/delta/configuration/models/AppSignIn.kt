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
    val requiredEntitlements: List<String>? = emptyList()
) : ConfigItem
