/*
 * Holds one countdown promotion item deserialized with Gson: links, images, the target time,
 * desktop and mobile promo text, name, id, headline, accessibility text and the members of a
 * series.
 */
package com.privoza.delta.network.model.shared.item

import com.privoza.delta.network.adapter.ItemImages
import com.privoza.delta.network.model.search.Member

import java.util.Date

import com.google.gson.annotations.SerializedName

/**
 * When a caller omits countdownTo, it becomes the moment of construction. Series is the only
 * non-nullable property, and its JSON key matches its name.
 */
data class CountdownItem(
        val promoType: String?,
        val url: String?,
        val images: ItemImages?,
        val countdownTo: Date? = Date(),
        val desktopPromo: String?,
        val mobilePromo: String?,
        val name: String?,
        val id: String?,
        @SerializedName("series")
        val series: List<Member>,
        @SerializedName("headline")
        val headline: String?,
        @SerializedName("accessibilityText")
        val accessibilityText: String?
) : AbstractItem()
