package com.valroto.android.velsavio.profile.api.client.internal.model

import jk0.c_2

/**
 * Both fields default to null, so an instance can be built with no arguments.
 */
internal data class PreferencesDto(
    @field:c_2("key") val key: String? = null,
    @field:c_2("value") val value: String? = null
)
