/*
 * Video kinds with string labels; fromLabel is JvmStatic, so Java can call it on VideoType2
 * directly. It matches case-insensitively and maps null or unmatched input such as "Trailer" to
 * UNKNOWN.
 */
package analytics.core

enum class VideoType2(val label: String) {
    UNKNOWN("Unknown"),
    CLIP("clip"),
    EPISODE("fullEpisode"),
    EXCLUSIVE("exclusive"),
    MOVIE("movie"),
    SERIES("series"),
    SPORTING_EVENT("sportingEvent"),
    SPECIAL("special"),
    NEWS("news"),
    ADVERTISEMENT("advertisement"),
    LIVE("live");

    companion object {
        @JvmStatic
        fun fromLabel(s: String?): VideoType2 {
            return values().firstOrNull { it.label.equals(s, true) } ?: UNKNOWN
        }
    }
}
