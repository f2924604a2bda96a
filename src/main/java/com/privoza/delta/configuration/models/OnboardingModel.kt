package com.privoza.delta.configuration.models

import jk0.c_2

data class OnboardingModel(
        @c_2("enabled")
        val enabled: Boolean = false,
        @c_2("redesign")
        val redesign: Redesign?,
        @c_2("screens")
        val onboardingScreenModels: List<OnboardingScreenModel> = listOf()
) {
        /**
         * DISABLED has onboarding off, no redesign and no screens, so callers can use it when no
         * onboarding config is present.
         */
        companion object {
                @JvmField
                val DISABLED =
                        OnboardingModel(false, null, listOf())
        }
}
