/*
 * Gson-mapped category entry that also exposes a thumbnail. Its data-class equals and hashCode use
 * its thirteen constructor fields, which replaces the refId-only rule of the base class.
 */
package com.privoza.delta.network.model.shared.item

import com.privoza.delta.network.adapter.getItemImages
import com.privoza.delta.network.model.shared.AutoPlay

import com.google.gson.annotations.SerializedName

/**
 * Only images and favoritableItems have defaults. favoritableItems is mutable and is part of the
 * generated equals and hashCode, so reassigning it while the item is held in a hash set or map
 * breaks lookups.
 */
data class CategoryItem constructor(
    @field:SerializedName("autoPlayStill")
    val autoPlayStill: AutoPlay?,

    @field:SerializedName("customId")
    val customId: String?,

    @field:SerializedName("categoryType")
    val categoryType: String?,

    @field:SerializedName("description")
    val description: String?,

    @field:SerializedName("detailUrl")
    val detailUrl: String?,

    @field:SerializedName("headline")
    val headline: String?,

    @field:SerializedName("images")
    val images: Images? = Images(),

    @field:SerializedName("name")
    val name: String?,

    @field:SerializedName("sortName")
    val sortName: String?,

    @field:SerializedName("favoritableItems")
    var favoritableItems: List<FavoritableItem>? = null,

    @field:SerializedName("id")
    val id: String?,

    @field:SerializedName("network")
    val network: String?,

    @field:SerializedName("accessibilityText")
    val accessibilityText: String?

) : AbstractItem(), ThumbnailHolderItem {

    /**
     * Recomputed on every read by calling getItemImages on this item and taking its categoryImage.
     */
    override val rawThumbnail: String?
        get() = getItemImages().categoryImage
}
