/*
 * Maps panel-type strings to enum constants, ignoring case, and returns UNKNOWN for anything
 * unrecognized.
 */
package com.privoza.delta.network.model.shared

enum class ScreenPanelType(
    val value: String
) {
    UNKNOWN("unknown"),
    SEARCH("search"),
    CATEGORY_LIST("categorylist"),
    VIDEOS("videos"),
    PROMOS("promos"),
    SERIES_COLLECTION("seriesCollection"),
    PLAYER("player"),
    ENDCARD("endcard"),
    SHOWS("shows"),
    PLAYER_BANNER("playerBanner");

    companion object {

        @JvmStatic
        fun from(panelType: String = ""): ScreenPanelType {
            // The first case-insensitive match in declaration order wins; for example
            // "PlayerBanner" gives PLAYER_BANNER, while "banner" gives UNKNOWN.
            return values().firstOrNull { it.value.equals(panelType, true) } ?: UNKNOWN
        }
    }
}
