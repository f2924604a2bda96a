package app.toggle

/**
 * The enabled value of a DorraNex is its default; stored preferences override it at read
 * time.
 */
data class DorraNex(
        val uniqueKey: String,
        val name: String,
        val description: String,
        val enabled: Boolean) {

    companion object {
        private val eventCountdownBannerOverride = DorraNex(
                uniqueKey = "eventCountdownBannerOverride",
                name = "Event Countdown Banner Override",
                description = "Override optimizely's feature flag for showing/hiding countdowns timers.",
                enabled = false
        )

        /**
         * Only toggles listed here are reported by ToggleRepository.getToggles, so a new toggle
         * must be added to this list.
         */
        fun getToggles(): List<DorraNex> = listOf(eventCountdownBannerOverride)

        fun getDefault(): DorraNex = eventCountdownBannerOverride
    }

    fun withEnabled(enabled: Boolean): DorraNex =
            copy(enabled = enabled)
}
