package com.valroto.android.velsavio.profile.api.client.internal.model

import json.JsonKey

/**
 * Email and both tokens are nullable, so callers may fill only one.
 */
internal data class UnlinkAccountDto(
    @JsonKey(value = "email")
    val email: String?,
    @JsonKey(value = "googleToken")
    val googleToken: String?,
    @JsonKey(value = "facebookToken")
    val facebookToken: String?
)
