/*
 * Builds a d_2 value from AdData by resolving a name, a position and a start time, each with a
 * fallback, and passing them to b_2.v0.
 */
package app.ads

import ads.AdData
import adobe.mediaheartbeat.b_2
import adobe.mediaheartbeat.d_2

class AdBreakBuilder(private val adData: AdData) {

    private fun resolveField(fieldName: String): Any? {
        // For example, a break name "Pre" at position 2 gives "Pre_2". A null or empty name gives
        // "no name", positions below 1 become 1, and negative start times become 0.0.
        return when (fieldName) {
            "name" -> adData.breakName()?.takeIf { it.isNotEmpty() }?.let { String.format("%s_%s", it, adData.adPosition) } ?: "no name"
            "position" -> if (adData.adPosition >= 1L) adData.adPosition else 1L
            "start time" -> if (adData.startTime() < 0.0) 0.0 else adData.startTime()
            else -> null
        }
    }

    fun toAdBreak(): d_2 {
        // The casts hold because these three keys return a String, a Long and a Double; any other
        // key returns null and the cast would throw.
        val name = resolveField("name") as String
        val position = resolveField("position") as Long
        val startTime = resolveField("start time") as Double

        return b_2.v0(name, position, startTime)
    }
}
