/*
 * Describes one onboarding screen entry by name and display flag, plus a type enum that maps exact
 * strings to known screens.
 */
package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName

data class OnboardingScreenModel(
    @SerializedName("name")
    val name: String,
    @SerializedName("display")
    val shouldDisplay: Boolean
) {
    enum class OnboardingScreenType(val value: String) {
        FAVORITES("favorites"),
        REMINDERS("remindersOptin"),
        PROFILE("profile"),
        UNKNOWN("Unknown");

        companion object {
            const val ONBOARDING_REDESIGN_FLAG_OPTIMIZELY = "optimizely"
            const val ONBOARDING_REDESIGN_FLAG_ON = "on"
            const val ONBOARDING_REDESIGN_FLAG_OFF = "off"

            @JvmStatic
            fun from(type: String = ""): OnboardingScreenType {
                // The match is case-sensitive, so "Profile" gives UNKNOWN while "profile" gives
                // PROFILE; any string matching no value also falls back to UNKNOWN.
                return values().firstOrNull { it.value.equals(type, ignoreCase = false) } ?: UNKNOWN
            }
        }

    }
}
