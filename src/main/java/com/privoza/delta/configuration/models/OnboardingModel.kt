/*
 * Holds onboarding settings read by Gson from the JSON keys "enabled", "redesign" and "screens";
 * the defaults leave onboarding off with no screens.
 */
package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName

data class OnboardingModel(
        @SerializedName("enabled")
        val enabled: Boolean = false,
        @SerializedName("redesign")
        val redesign: Redesign? = null,
        @SerializedName("screens")
        val onboardingScreenModels: List<OnboardingScreenModel> = listOf()
) {
        companion object {
                @JvmField
                val DISABLED =
                        OnboardingModel(false, null, listOf())
        }
}
