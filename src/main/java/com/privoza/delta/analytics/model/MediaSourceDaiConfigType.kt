/*
 * Resolves a DAI configuration label to its constant by case-insensitive text match, returning
 * UNKNOWN when no label matches.
 */
package com.privoza.delta.analytics.model

enum class MediaSourceDaiConfigType(private val type: String) {

    PASS_THROUGH("Pass-through"),
    PASS_THROUGH_WITH_MVPD_DAI("Pass-through with MVPD DAI"),
    FULL_DAI("Full DAI"),
    DAI_WITH_AFFILIATE_INVENTORY("DAI with affiliate inventory"),
    DAI_WITH_MVPD_INVENTORY("DAI with MVPD inventory"),
    PROGRAM_CONFIGURABLE_DAI("Program-Configurable DAI"),
    DAI_FOR_UHD("DAI for UHD"),
    UNKNOWN("");

    companion object {

        fun from(type: String?): MediaSourceDaiConfigType {
            // Constants are checked in declaration order; a null input matches none and falls back
            // to UNKNOWN.
            return values().firstOrNull { it.type.equals(type, ignoreCase = true) } ?: UNKNOWN
        }
    }
}
