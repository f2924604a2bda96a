package com.valroto.android.velsavio.profile.api.client.internal.model

import jk0.c_2

/**
 * The single flag is non-nullable and has no default, so callers must always supply it.
 */
data class CreateFlagDto(


    @c_2("fi")
    val fi: Boolean
)
