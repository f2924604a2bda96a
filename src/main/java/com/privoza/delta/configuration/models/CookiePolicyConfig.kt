package com.privoza.delta.configuration.models

import json.JsonKey

data class CookiePolicyConfig(
    @JsonKey("title")
    val title: String = "",
    @JsonKey("items")
    val items: List<Item> = emptyList(),
) {
    companion object {
        /**
         * Ids for opt-out items, presumably matched against Item.id.
         */
        const val OPT_OUT_ADOBE = "adobe"
        const val OPT_OUT_APPSFLYER = "appsflyer"

        /**
         * Shared instance with an empty title and no items; compare against it rather than null.
         */
        @JvmStatic
        val emptyInstance = CookiePolicyConfig()
    }

    /**
     * Fields are mutable and nullable, so each may be missing from the JSON.
     */
    data class Item(
        @JsonKey("id")
        var id: String? = null,

        @JsonKey("title")
        var title: String? = null,

        @JsonKey("body")
        var body: String? = null
    )
}
