/*
 * Gson model for the pass feature, holding an enabled flag and two pass entries under "oneTime"
 * and "daily". Both entries default to the shared EMPTY pass, and building an instance stamps each
 * entry with its frequency.
 */
package com.privoza.delta.configuration.models.torlerio

import com.google.gson.annotations.SerializedName

private const val NAME_IS_ENABLED = "isEnabled"

private const val NAME_ONE_TIME = "oneTime"

private const val NAME_DAILY = "daily"

data class TorleRio(
    @field:SerializedName(NAME_IS_ENABLED)
    val isEnabled: Boolean = false,
    @field:SerializedName(NAME_ONE_TIME)
    val oneTime: PassExpirationInfo = PassExpirationInfo.EMPTY,
    @field:SerializedName(NAME_DAILY)
    val daily: PassExpirationInfo = PassExpirationInfo.EMPTY
) {
    /**
     * Runs on every construction and mutates the pass objects it was given. When both defaults are
     * used, the one EMPTY object gets OneTime and then Daily, so it ends up as Daily.
     */
    init {
        oneTime.frequency = Frequency.OneTime
        daily.frequency = Frequency.Daily
    }

    override fun toString(): String {
        return "TorleRio(isEnabled=$isEnabled, oneTime=$oneTime, daily=$daily)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TorleRio) return false

        if (isEnabled != other.isEnabled) return false
        if (oneTime != other.oneTime) return false
        if (daily != other.daily) return false

        return true
    }

    override fun hashCode(): Int {
        // The flag seeds the hash as 1 or 0, then both passes are folded in; their hashes ignore
        // frequency.
        var result = if (isEnabled) 1 else 0
        result = 31 * result + oneTime.hashCode()
        result = 31 * result + daily.hashCode()
        return result
    }
}
