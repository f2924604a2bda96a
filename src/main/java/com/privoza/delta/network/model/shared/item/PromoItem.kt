/*
 * Nullable promo item with headlines, description, videos and images; the item converter chooses
 * it for showcase editorial and showcase video promos.
 */
package com.privoza.delta.network.model.shared.item

data class PromoItem(val promoType: String?,
                val headline: String?,
                val alternativeHeadline: String?,
                val description: String?,
                val videos: List<VideoItem>?,
                val images: Images?) : AbstractItem()
