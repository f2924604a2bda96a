/*
 * Parses a "width:height" string with optional px suffixes into a map of scaled-down pixel sizes
 * as strings, leaving out any side that is not an integer.
 */
@file:JvmName("ImageDownsizeParser")

package app.util6

fun parseDownsizeParams(downsize: String): Map<String, String> {
    downsize
        .lowercase()
        .replace("px", "")
        .split(":")
        .map { it.trim() }
        .let { parts ->
            return mapOf<String, Int?>(
                "width_scaled_down_to_px" to parts.getOrNull(0)?.toIntOrNull(),
                "height_scaled_down_to_px" to parts.getOrNull(1)?.toIntOrNull(),
            )
                .mapNotNull { entry ->
                    val value = entry.value
                    // E.g. "300PX: abc" keeps only width_scaled_down_to_px=300, and an empty input
                    // gives an empty map.
                    if (value != null) {
                        entry.key to value.toString()
                    } else {
                        null
                    }
                }
                .toMap()
        }
}
