package com.valroto.android.velsavio.profile.api.client.internal.model

import jk0.c_2

/**
 * isRegister is nullable with no default, so callers must pass null explicitly.
 */
internal data class LoginRegCodeDto(
    @c_2("isRegister")
    val isRegister: Boolean?
)
