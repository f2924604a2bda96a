package com.valroto.android.velsavio.common.analytics.models

import com.google.gson.annotations.SerializedName

/**
 * Wraps an optional session id, which Gson writes under the key id.
 */
data class DatadogSession(
    @SerializedName("id")
    val id: String? = null
)
