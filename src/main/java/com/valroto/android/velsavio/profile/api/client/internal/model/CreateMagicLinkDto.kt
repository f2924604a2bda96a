package com.valroto.android.velsavio.profile.api.client.internal.model

import jk0.c_2

/**
 * Only email and clientId are required. Every other field is optional and defaults to null,
 * including codeChallenge, state and the recaptcha token.
 */
internal data class CreateMagicLinkDto(

    @c_2("email")
    val email: String,

    @c_2("client_id")
    val clientId: String,

    @c_2("code_challenge")
    val codeChallenge: String? = null,

    @c_2("redirect_url")
    val redirectUrl: String? = null,

    @c_2("state")
    val state: String? = null,

    @c_2("recaptcha_token")
    val recaptchaToken: String? = null,

    @c_2("xid")
    val xid: String? = null,

    @c_2("referrer_url")
    val referrerUrl: String? = null
)
