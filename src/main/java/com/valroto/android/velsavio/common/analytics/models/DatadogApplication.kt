/*
 * Wraps an optional application id, which Gson writes under the key id.
 */
package com.valroto.android.velsavio.common.analytics.models

import com.google.gson.annotations.SerializedName

data class DatadogApplication(
    @SerializedName("id")
    val id: String? = null,
)
