/*
 * Gson model grouping analytics settings. Heartbeat, Nielsen DAR and Conviva default to their own
 * empty() values, mapping defaults to Mapping.EMPTY, and the remaining fields default to null.
 */
package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName

data class Analytics(
    @SerializedName("heartbeat")
    val heartbeat: Heartbeat? = Heartbeat.empty(),
    @SerializedName("nielsenDAR")
    val nielsenDAR: NielsenDAR? = NielsenDAR.empty(),
    @SerializedName("conviva")
    val conviva: Conviva? = Conviva.empty(),
    @SerializedName("mapping")
    val mapping: Mapping = Mapping.EMPTY,
    @SerializedName("localytics")
    val localytics: Localytics? = null,
    @SerializedName("comscore")
    val comscore: ComScore? = null
) {
    companion object {
        @JvmStatic
        fun empty(): Analytics {
            return Analytics()
        }
    }
}
