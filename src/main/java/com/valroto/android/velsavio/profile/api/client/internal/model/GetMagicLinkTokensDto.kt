package com.valroto.android.velsavio.profile.api.client.internal.model

import jk0.c_2

/**
 * Every field is required and non-null; the keys stay snake_case as sent.
 */
internal data class GetMagicLinkTokensDto(

    @c_2("device_code")
    var deviceCode: String,

    @c_2("grant_type")
    var grantType: String,

    @c_2("code_verifier")
    var codeVerifier: String
)
