/*
 * Gson-mapped bundle of optional device, OS and event fields, each defaulting to null, that
 * reports itself empty when it matches an all-null instance.
 */
package com.valroto.android.velsavio.profile.api.model

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class PyxisData(
    @SerializedName("os")
    val os: String? = null,
    @SerializedName("origin_bu")
    val originBu: String? = null,
    @SerializedName("event_type")
    val eventType: String? = null,
    @SerializedName("device_make")
    val deviceMake: String? = null,
    @SerializedName("os_version")
    val osVersion: String? = null,
    @SerializedName("boi")
    val boi: Boi? = null,
    @SerializedName("us_privacy")
    val usPrivacy: String? = null,
    @SerializedName("xid")
    val xid: String? = null,
    @SerializedName("device_model")
    val deviceModel: String? = null,
    @SerializedName("device_type")
    val deviceType: String? = null
) : EmptyStateInfo {
    /**
     * Data-class equality compares every property, so this is true only when every field is null.
     */
    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        /**
         * All-null reference instance used as the comparison target for isEmpty.
         */
        val EMPTY = PyxisData()
    }
}
