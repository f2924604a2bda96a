package com.valroto.android.velsavio.profile.api.client.internal.model

import jk0.c_2

/**
 * Every field is nullable, so any mix of the four credentials can be sent.
 */
internal data class LinkAccountDto(
    @c_2("email")
    val email: String?,

    @c_2("password")
    val password: String?,

    @c_2("googleToken")
    val googleToken: String?,

    @c_2("facebookToken")
    val facebookToken: String?
)
