package com.privoza.delta.analytics.ccpa

private const val LOCAL_DEFAULT = "1---"
private const val VIEWED_AND_OPT_OUT_ENABLED = "1YYN"
private const val VIEWED_AND_OPT_OUT_DISABLED = "1YNN"

/**
 * Values are four characters; in CcpaRepo, index 1 is the viewed flag, index 2 the opt-out toggle
 * and index 3 the IAB signature flag.
 */
interface CcpaMigrationDelegate {

    /**
     * Performs a migration of the current CCPA setting format value, if necessary, or simply returns the current value if no changes are needed.
     * Note that some CCPA setting formats are untouched in this migration.
     * If the current value is empty or unknown, the default value will be used.
     * @param currentValue the current value in local storage for the user's CCPA status
     * @param updatedDefault the default value configured by the app, or the local default if empty
     * @return the migrated value if applicable, the current value otherwise
     */
    fun performMigrationIfNeeded(currentValue: String, updatedDefault: String = ""): String
}
