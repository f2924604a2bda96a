package com.valroto.android.velsavio.rulesengine.download.enums

/**
 * Enum representing different types of Call-to-Action (CTA) actions.
 *
 * @property code The integer code associated with the CTA type.
 */
enum class CtaType(private val code: Int? = 0) {

    NONE(0),
    WATCH_LIVE(1),
    WATCH(2),
    RESTART(3),
    WATCHLIST(4),
    MORE_EPISODES(5),
    MORE_INFO(6);

    companion object {
        /**
         * The map is keyed by each constant's code, so two constants with the same code would
         * leave only the later one reachable.
         */
        private val lookup = mutableMapOf<Int?, CtaType>().apply {
            values().forEach { put(it.code, it) }
        }

        /**
         * An unknown or null code returns null from the map rather than NONE; the catch only
         * covers a thrown lookup.
         */
        fun get(code: Int? = 0) = try { lookup[code] } catch (e: Exception) {
            e.printStackTrace()
            NONE
        }
    }

}
