package com.valroto.android.velsavio.profile.api.responses

/**
 * Holds tenant, platform and an item list, each defaulting to null.
 */
data class ResponseData(
    val tenant: String? = null,
    val platform: String? = null,

    val items: List<Item>? = null

)
