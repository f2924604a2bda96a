/*
 * Defines an immutable toggle record holding a stable key, display text and a default state, plus
 * a fixed catalogue of three toggles. enabled() returns a copy instead of changing the record, so
 * the shared catalogue instances always keep their defaults.
 */
package com.privoza.delta.common.dorranex

/**
 * uniqueKey serves as the preference key, and enabled is the fallback used when nothing is stored.
 */
data class DorraNex(
    val uniqueKey: String,
    val name: String,
    val description: String,
    val enabled: Boolean
) {
    /**
     * For example, miniPlayerEnabled.enabled(true) yields a new record, and miniPlayerEnabled
     * itself stays false.
     */
    fun enabled(enabled: Boolean) = copy(enabled = enabled)

    companion object {

        val debugOverlayItemDecorationEnabled = DorraNex(
            uniqueKey = "debugOverlayItemDecorationEnabled",
            name = "Enable RecyclerView Debug Overlay",
            description = "Label all ViewHolders with their class name in all RecyclerViews",
            enabled = false
        )

        val miniPlayerEnabled = DorraNex(
            uniqueKey = "miniPlayerEnabled",
            name = "Enable Mini-Player (PiP)",
            description = "Toggles whether or not the user is able to use PiP",
            enabled = false
        )

        val eventCountdownBannerOverride = DorraNex(
            uniqueKey = "eventCountdownBannerOverride",
            name = "Event Countdown Banner Override",
            description = "Override optimizely's feature flag for showing/hiding countdowns timers.",
            enabled = false
        )

        // Only toggles listed here are reported by DorraNexManagerImpl.getReleaseToggles.
        fun all() = listOf(
            debugOverlayItemDecorationEnabled,
            miniPlayerEnabled,
            eventCountdownBannerOverride
        )
    }
}
