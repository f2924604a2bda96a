package com.privoza.delta.configuration.models

import serialization.JsonKey

/**
 * The defaults apply only when an argument is omitted, so an explicit null still yields null
 * lists.
 */
data class AppSignIn(
    @field:JsonKey("supportedMVPDs")
    val supportedMvpds: List<SupportedMvpd>? = emptyList(),
    @field:JsonKey("requiredEntitlements")
    val requiredEntitlements: List<String>? = emptyList()
) : ConfigItem
