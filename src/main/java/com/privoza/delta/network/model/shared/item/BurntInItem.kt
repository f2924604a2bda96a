/*
 * Promo item with text, a link and images; its generated equality compares these seven fields, not
 * refId.
 */
package com.privoza.delta.network.model.shared.item

import com.privoza.delta.network.adapter.ItemImages

data class BurntInItem(
    val promoType: String?,
    val url: String?,
    val images: ItemImages?,
    val description: String?,
    val name: String?,
    val headline: String?,
    val accessibilityText: String?
) : AbstractItem()
