/*
 * Gson model for a pass, holding an mvpdId and a timeToLive, plus a mutable frequency that its
 * owner sets after construction. Equality and hashing ignore the frequency. Two passes with the
 * same id and time to live therefore match even when their frequencies differ, though toString
 * shows the difference.
 */
package com.privoza.delta.configuration.models.torlerio

import com.google.gson.annotations.SerializedName

data class PassExpirationInfo(
    @field:SerializedName("mvpdId")
    val mvpdId: String,
    @field:SerializedName("timeToLive")
    val timeToLive: Long
) {
    /**
     * Backs the frequency property and starts as Unknown until something assigns it, such as a
     * TorleRio init block.
     */
    private var mvpdFrequency: Frequency = Frequency.Unknown

    var frequency: Frequency
        get() = mvpdFrequency
        set(value) {
            mvpdFrequency = value
        }

    companion object {
        /**
         * EMPTY is one shared mutable instance, and a TorleRio init writes its frequency, so
         * the last pass built decides what it shows.
         */
        @JvmStatic
        val EMPTY: PassExpirationInfo = PassExpirationInfo("", 0L)
    }

    override fun toString(): String {
        return "PassExpirationInfo(mvpdId='$mvpdId', timeToLive=$timeToLive, mvpdFrequency=$mvpdFrequency)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PassExpirationInfo) return false

        if (mvpdId != other.mvpdId) return false
        if (timeToLive != other.timeToLive) return false

        return true
    }

    /**
     * Hashes only the two fields that equals compares, which keeps the hash consistent with
     * equality.
     */
    override fun hashCode(): Int {
        var result = mvpdId.hashCode()
        result = 31 * result + timeToLive.hashCode()
        return result
    }
}
