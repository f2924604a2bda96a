/*
 * Program kinds parsed case-insensitively from labels, so "Series" still matches the lowercase
 * "series" label and unmatched text gives UNKNOWN.
 */
package analytics.core

enum class ProgramType(val label: String) {
    UNKNOWN("Unknown"),
    SPECIAL("Special"),
    MOVIE("Movie"),
    SERIES("series"),
    SPORTING_EVENT("sportingEvent");

    companion object {
        fun fromLabel(type: String): ProgramType {
            return values().firstOrNull { it.label.equals(type, true) } ?: UNKNOWN
        }
    }
}
