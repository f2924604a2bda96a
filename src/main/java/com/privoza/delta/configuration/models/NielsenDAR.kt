package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName

/**
 * Settings of Nielsen's digital ad ratings: the app id, and how often (0 to 1) it measures.
 */
data class NielsenDAR(
    @SerializedName("nielsenDARAppId")
    val nielsenDARAppId: String? = null,
    @SerializedName("darFrequency")
    val darFrequency: Double = DEFAULT_DAR_FREQUENCY
) {
    companion object {
        /**
         * The same frequency the default feature flags start with.
         */
        const val DEFAULT_DAR_FREQUENCY = 0.5

        fun empty() = NielsenDAR("", DEFAULT_DAR_FREQUENCY)
    }
}
