/*
 * Extends the detail screen model with the fields of one category, each read from the JSON key
 * named in its annotation. copy() builds a shallow clone: the constructor fields and every
 * AbstractScreen field, images included, are passed over by reference, so lists and nested items
 * stay shared with the source. The two panel-swapping overrides start from that clone, so they
 * return this type rather than a plain AbstractScreen.
 */
package com.privoza.delta.network.model.shared

import com.privoza.delta.network.model.detail.DetailScreen
import com.privoza.delta.network.model.shared.item.FavoritableItem
import com.privoza.delta.network.model.shared.item.VideoItem
import com.google.gson.annotations.SerializedName

class CategoryDetailsScreen(
        @field:SerializedName("customId")
        var customId: String? = null,
        @field:SerializedName("autoPlayStill")
        var autoPlayStill: AutoPlay? = AutoPlay(),
        @field:SerializedName("categoryType")
        var categoryType: String? = null,
        @field:SerializedName("categoryTags")
        var categoryTags: ArrayList<String>? = null,
        @field:SerializedName("description")
        var description: String? = null,
        @field:SerializedName("detailUrl")
        var detailUrl: String? = null,
        @field:SerializedName("headline")
        var headline: String? = null,
        @field:SerializedName("latestVideo")
        var latestVideoItem: VideoItem? = VideoItem(),
        @field:SerializedName("name")
        var name: String? = null,
        @field:SerializedName("sortName")
        var sortName: String? = null,
        @field:SerializedName("dateCreated")
        var dateCreated: String? = null,
        @field:SerializedName("dateModified")
        var dataModified: String? = null,
        @field:SerializedName("favoritableItems")
        var favoritableItems: List<FavoritableItem>? = null) : DetailScreen() {

    /**
     * Same rule as AbstractScreen.copy(List): the copy gets a copy of this screen's panels holding
     * newPanels, so this screen's panels stay untouched.
     */
    override fun copy(newPanels: List<ScreenPanel>): CategoryDetailsScreen {
        // Starting from copy() instead of the base copy constructor keeps images and the category
        // fields in the result.
        val newScreen = copy()
        newScreen.panels = panels.copy(newPanels)
        return newScreen
    }

    /**
     * The given Panels object goes in as is and is shared with the caller.
     */
    override fun copy(newPanels: Panels): CategoryDetailsScreen {
        val newScreen = copy()
        newScreen.panels = newPanels
        return newScreen
    }

    fun copy(): CategoryDetailsScreen {
        // Arguments follow the constructor's order, and most neighbours are String?, so a
        // reordered parameter would put a value in the wrong field without a type error.
        val categoryDetailsScreen = CategoryDetailsScreen(customId,
                autoPlayStill,
                categoryType,
                categoryTags,
                description,
                detailUrl,
                headline,
                latestVideoItem,
                name,
                sortName,
                dateCreated,
                dataModified,
                favoritableItems)
        categoryDetailsScreen.refBrand = this.refBrand
        categoryDetailsScreen.refPlatform = this.refPlatform
        categoryDetailsScreen.refContext = this.refContext
        categoryDetailsScreen.refId = this.refId
        categoryDetailsScreen.refType = this.refType
        categoryDetailsScreen.published = this.published
        categoryDetailsScreen.publishedKey = this.publishedKey
        // Assigned by reference; the panel overrides replace it right after, so only a direct
        // copy() call keeps the shared panels.
        categoryDetailsScreen.panels = this.panels
        categoryDetailsScreen.trackingData = this.trackingData
        categoryDetailsScreen.id = this.id
        categoryDetailsScreen.upsellPromoUrl = this.upsellPromoUrl
        categoryDetailsScreen.error = this.error
        // Unlike the AbstractScreen copy constructor, this carries images over too.
        categoryDetailsScreen.images = this.images
        return categoryDetailsScreen
    }
}
