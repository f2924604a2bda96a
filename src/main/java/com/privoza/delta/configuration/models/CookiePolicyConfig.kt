/*
 * Cookie policy read from JSON: a title plus items, each with an optional id, title and body.
 */
package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName

data class CookiePolicyConfig(
    @SerializedName("title")
    val title: String = "",
    @SerializedName("items")
    val items: List<Item> = emptyList(),
) {
    companion object {
        const val OPT_OUT_ADOBE = "adobe"
        const val OPT_OUT_APPSFLYER = "appsflyer"

        @JvmStatic
        val emptyInstance = CookiePolicyConfig()
    }

    data class Item(
        @SerializedName("id")
        var id: String? = null,

        @SerializedName("title")
        var title: String? = null,

        @SerializedName("body")
        var body: String? = null
    )
}
