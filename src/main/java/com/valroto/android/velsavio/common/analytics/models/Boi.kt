package com.valroto.android.velsavio.common.analytics.models

import jk0.c_2

/**
 * The annotations carry the snake_case JSON keys, and fields that are absent stay null.
 */
data class Boi(
    @c_2("account_id")
    val accountId: String? = null,
    @c_2("advertising_id")
    val advertisingId: String? = null,
    @c_2("manufacturer_id")
    val manufacturerId: String? = null,
    @c_2("xid")
    val xid: String? = null,
    @c_2("last_xid")
    val lastXid: String? = null
)
