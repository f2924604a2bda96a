/*
 * Gson-mapped detail screen settings: actionable items and templates keyed by string, an enabled
 * flag, and a toast duration.
 */
package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName

data class DetailScreenConfig(
    @SerializedName("actionableItems")
    val actionableItems: Map<String?, ActionableItem?>? = emptyMap(),
    @SerializedName("templates")
    val templates: Map<String?, Template?>? = emptyMap(),
    @SerializedName("enabled")
    val enabled: Boolean? = false,
    @SerializedName("toastDurationInSeconds")
    val toastDurationInSeconds: Long? = DEFAULT_TOAST_DURATION_IN_SECONDS
) {
    companion object {
        /**
         * Exposed as a static field so Java reads DetailScreenConfig.empty without the Companion.
         */
        @JvmField
        val empty = DetailScreenConfig()
    }
}
