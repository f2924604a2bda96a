/*
 * Holds one key and value string pair for Gson, both null by default.
 */
package com.valroto.android.velsavio.profile.api.client.internal.model

import com.google.gson.annotations.SerializedName

internal data class PreferencesDto(
    @field:SerializedName("key") val key: String? = null,
    @field:SerializedName("value") val value: String? = null
)
