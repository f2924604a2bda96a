/*
 * Content kinds with display labels; fromLabel matches labels case-insensitively, so "seemore"
 * gives SEE_MORE and unmatched text gives UNKNOWN.
 */
package analytics.core

enum class ContentType(val label: String) {
    UNKNOWN("Unknown"),
    SERIES("Series"),
    SEASON("Season"),
    VIDEO("Video"),
    EPG_LISTING("EPGListing"),
    SEE_MORE("SeeMore"),
    CATEGORY("Category"),
    PROMO("Promo");

    companion object {
        fun fromLabel(type: String): ContentType {
            return values().firstOrNull { it.label.equals(type, true) } ?: UNKNOWN
        }
    }
}
