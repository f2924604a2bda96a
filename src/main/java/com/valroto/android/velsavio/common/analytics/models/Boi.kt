/*
 * Holds account and device identifiers for Gson serialization, mapping camelCase properties to
 * snake_case JSON keys; every field defaults to null.
 */
package com.valroto.android.velsavio.common.analytics.models

import com.google.gson.annotations.SerializedName

data class Boi(
    @SerializedName("account_id")
    val accountId: String? = null,
    @SerializedName("advertising_id")
    val advertisingId: String? = null,
    @SerializedName("manufacturer_id")
    val manufacturerId: String? = null,
    @SerializedName("xid")
    val xid: String? = null,
    @SerializedName("last_xid")
    val lastXid: String? = null
)
