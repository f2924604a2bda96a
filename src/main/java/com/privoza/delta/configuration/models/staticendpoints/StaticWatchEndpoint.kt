/*
 * Gson model for one watch endpoint, made of a url, a latency read from "screenLatency_seconds",
 * and a dma string. All three fields take part in equality, hashing and toString.
 */
package com.privoza.delta.configuration.models.staticendpoints

import com.google.gson.annotations.SerializedName

data class StaticWatchEndpoint(
    @field:SerializedName("url")
    val url: String,
    @field:SerializedName("screenLatency_seconds")
    val screenLatencySeconds: Int,
    @field:SerializedName("dma")
    val dma: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StaticWatchEndpoint) return false

        if (url != other.url) return false
        if (screenLatencySeconds != other.screenLatencySeconds) return false
        if (dma != other.dma) return false

        return true
    }

    /**
     * Folds the field hashes with multiplier 31, giving (31*url.hashCode() +
     * screenLatencySeconds)*31 + dma.hashCode(). It uses the same fields equals compares, so equal
     * objects hash alike.
     */
    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + screenLatencySeconds.hashCode()
        result = 31 * result + dma.hashCode()
        return result
    }

    override fun toString(): String {
        return "StaticWatchEndpoint(url=$url, screenLatencySeconds=$screenLatencySeconds, dma=$dma)"
    }
}
