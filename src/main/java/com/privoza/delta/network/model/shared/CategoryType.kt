package com.privoza.delta.network.model.shared

/**
 * The categoryType of a category item or screen; [getCategoryTypeFrom] ignores case and gives
 * UNKNOWN for a null or unmatched value.
 */
enum class CategoryType(val value: String) {
    UNKNOWN(""),
    PERSONALITY("personality"),
    LEAGUE(LEAGUE_CATEGORY_TYPE);

    companion object {
        @JvmStatic
        fun getCategoryTypeFrom(value: String?): CategoryType =
            values().firstOrNull { it != UNKNOWN && it.value.equals(value, true) } ?: UNKNOWN
    }
}
