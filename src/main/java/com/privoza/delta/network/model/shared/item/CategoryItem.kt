package com.privoza.delta.network.model.shared.item

import com.privoza.delta.network.adapter.getItemImages
import com.privoza.delta.network.model.shared.AutoPlay

import serialization.SerializedKey

/**
 * Generated equals compares the constructor fields only, replacing the refId-based equality from
 * AbstractItem.
 */
data class CategoryItem constructor(
    @field:SerializedKey("autoPlayStill")
    val autoPlayStill: AutoPlay?,

    @field:SerializedKey("customId")
    val customId: String?,

    @field:SerializedKey("categoryType")
    val categoryType: String?,

    @field:SerializedKey("description")
    val description: String?,

    @field:SerializedKey("detailUrl")
    val detailUrl: String?,

    @field:SerializedKey("headline")
    val headline: String?,

    @field:SerializedKey("images")
    val images: Images? = Images(),

    @field:SerializedKey("name")
    val name: String?,

    @field:SerializedKey("sortName")
    val sortName: String?,

    @field:SerializedKey("favoritableItems")
    var favoritableItems: List<FavoritableItem>? = null,

    @field:SerializedKey("id")
    val id: String?,

    @field:SerializedKey("network")
    val network: String?,

    @field:SerializedKey("accessibilityText")
    val accessibilityText: String?

) : AbstractItem(), ThumbnailHolderItem {

    /**
     * Derived on each read from the item images, so it follows any change to them.
     */
    override val rawThumbnail: String?
        get() = getItemImages().categoryImage
}
