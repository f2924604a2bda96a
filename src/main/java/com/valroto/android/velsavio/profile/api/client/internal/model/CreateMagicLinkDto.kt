/*
 * Gson body for requesting a magic link. It maps camelCase properties to snake_case JSON keys such
 * as client_id and code_challenge.
 */
package com.valroto.android.velsavio.profile.api.client.internal.model

import com.google.gson.annotations.SerializedName

/**
 * Internal, so it is visible only within its module. email and clientId are required non-null
 * arguments, and the other six fields are nullable with null defaults.
 */
internal data class CreateMagicLinkDto(

    @SerializedName("email")
    val email: String,

    @SerializedName("client_id")
    val clientId: String,

    @SerializedName("code_challenge")
    val codeChallenge: String? = null,

    @SerializedName("redirect_url")
    val redirectUrl: String? = null,

    @SerializedName("state")
    val state: String? = null,

    @SerializedName("recaptcha_token")
    val recaptchaToken: String? = null,

    @SerializedName("xid")
    val xid: String? = null,

    @SerializedName("referrer_url")
    val referrerUrl: String? = null
)
