/*
 * Holds remaining time, progress and its display text; isEmpty uses data-class equality, so it is
 * true only when all three fields match EMPTY.
 */
package app.showcase.model

internal data class TimeLeftVodData(
    val timeLeftInSeconds: Double,
    val bookmarkProgress: Int,
    val timeLeftString: String
) {
    companion object {
        val EMPTY = TimeLeftVodData(0.0, 0, "")
    }

    fun isEmpty(): Boolean {
        return this == EMPTY
    }
}
