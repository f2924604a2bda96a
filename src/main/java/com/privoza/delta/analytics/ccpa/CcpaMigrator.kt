/*
 * Maps a stored privacy string to one of three accepted values. Those values pass through
 * unchanged, a few known older forms are rewritten, and anything else, including empty input,
 * becomes the default.
 */
package com.privoza.delta.analytics.ccpa

import javax.inject.Inject

class CcpaMigrator @Inject constructor():
    CcpaMigrationDelegate {
    private val valuesNotToMigrate = setOf(
        "1---",
        "1YYN",
        "1YNN"
    )
    private var defaultSetting: String = "1---"

    override fun performMigrationIfNeeded(currentValue: String, updatedDefault: String): String {
        // Reset on every call, so a default from an earlier call never leaks into a later one;
        // convertSettings also reads this field.
        defaultSetting = if (updatedDefault.isEmpty()) "1---" else updatedDefault
        return if (shouldKeep(currentValue)) currentValue
        else if (currentValue.isEmpty()) defaultSetting
        else convertSettings(currentValue)
    }

    private fun convertSettings(currentValue: String): String {
        // For example, "1YNY" becomes "1YNN", while an unlisted string such as "abc" falls through
        // to the current default.
        return when (currentValue) {
            "1YY-" -> "1YYN"
            "1YNY" -> "1YNN"
            "1Y--" -> "1YNN"
            "1YYY" -> "1YYN"
            "1YN-" -> "1YNN"
            else -> defaultSetting
        }
    }

    private fun shouldKeep(currentValue: String) =
        valuesNotToMigrate.contains(currentValue)
}
