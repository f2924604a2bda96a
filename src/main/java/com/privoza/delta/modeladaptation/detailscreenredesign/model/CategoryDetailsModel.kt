package com.privoza.delta.modeladaptation.detailscreenredesign.model

import com.privoza.delta.network.adapter.ItemAltTexts
import com.privoza.delta.network.adapter.ItemImages
import com.privoza.delta.network.model.shared.AutoPlay
import com.privoza.delta.network.model.shared.item.FavoritableItem

import jk0.c_2

/**
 * Every property has a default so the model can be built with no arguments. Each is filled from
 * the JSON key named in its annotation; noContentMessage has no annotation. Images and alt texts
 * default to empty objects rather than null, yet stay nullable, so readers must still null-check
 * them. Panels are passed up to DetailScreenModel.
 */
data class CategoryDetailsModel(
    @c_2("panels") override val panels: DetailsPanels? = null,
    @c_2("autoPlayStill")
    val autoPlayStill: AutoPlay? = null,
    @c_2("description")
    val description: String? = null,
    @c_2("detailUrl")
    val detailUrl: String? = null,
    @c_2("headline")
    val headline: String? = null,
    @c_2("images") val itemImages: ItemImages? = ItemImages(),
    @c_2("altText")
    val itemAltTexts: ItemAltTexts? = ItemAltTexts(),
    @c_2("latestVideo")
    val latestVideoItem: PersonalityDetailsLatestVideoModel? = null,
    @c_2("name")
    val name: String? = null,
    @c_2("sortName")
    val sortName: String? = null,
    @c_2("dateCreated")
    val dateCreated: String? = null,
    @c_2("dateModified")
    val dateModified: String? = null,
    @c_2("categoryType")
    val categoryType: String? = null,
    @c_2("favoritableItems")
    val favoritableItems: List<FavoritableItem>? = null,
    @c_2("id")
    val id: String? = null,
    val noContentMessage: NoContentMessage? = null
) : DetailScreenModel(panels)
