/*
 * Holds an enabled flag and URL; Gson keeps the defaults, off and null, for missing keys.
 */
package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName

data class Touchstone(
    @SerializedName("enabled") val isEnabled: Boolean = false,
    @SerializedName("url") val url: String? = null
) {
    companion object {
        /**
         * Uses an empty-string URL, not the null default.
         */
        fun empty() = Touchstone(false, "")
    }
}
