/*
 * Gson model that holds an optional watch endpoint read from the JSON key "watch". Its equality,
 * hash and string form depend only on that one field.
 */
package com.privoza.delta.configuration.models.staticendpoints

import com.google.gson.annotations.SerializedName

data class StaticEndpoints(
    @field:SerializedName("watch")
    val watchEndpoint: StaticWatchEndpoint?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StaticEndpoints) return false

        if (watchEndpoint != other.watchEndpoint) return false

        return true
    }

    /**
     * A null endpoint hashes to 0, so two instances that both lack a watch endpoint compare and
     * hash alike.
     */
    override fun hashCode(): Int = watchEndpoint?.hashCode() ?: 0

    override fun toString(): String = "StaticEndpoints(watchEndpoint=$watchEndpoint)"
}
