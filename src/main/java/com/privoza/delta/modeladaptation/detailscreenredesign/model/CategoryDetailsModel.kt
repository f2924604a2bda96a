/*
 * Holds a category's detail-screen data read from JSON through the SerializedName keys. It passes
 * panels up to DetailScreenModel, so shared screen code can read them through the base type. Every
 * property is nullable, so callers must handle absent values.
 */
package com.privoza.delta.modeladaptation.detailscreenredesign.model

import com.privoza.delta.network.adapter.ItemAltTexts
import com.privoza.delta.network.adapter.ItemImages
import com.privoza.delta.network.model.shared.AutoPlay
import com.privoza.delta.network.model.shared.item.FavoritableItem

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor. Without explicit
 * arguments, images and alt texts start as empty ItemImages() and ItemAltTexts() instances rather
 * than null.
 */
data class CategoryDetailsModel(
    @SerializedName("panels") override val panels: DetailsPanels? = null,
    @SerializedName("autoPlayStill")
    val autoPlayStill: AutoPlay? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("detailUrl")
    val detailUrl: String? = null,
    @SerializedName("headline")
    val headline: String? = null,
    @SerializedName("images") val itemImages: ItemImages? = ItemImages(),
    @SerializedName("altText")
    val itemAltTexts: ItemAltTexts? = ItemAltTexts(),
    @SerializedName("latestVideo")
    val latestVideoItem: PersonalityDetailsLatestVideoModel? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("sortName")
    val sortName: String? = null,
    @SerializedName("dateCreated")
    val dateCreated: String? = null,
    @SerializedName("dateModified")
    val dateModified: String? = null,
    @SerializedName("categoryType")
    val categoryType: String? = null,
    @SerializedName("favoritableItems")
    val favoritableItems: List<FavoritableItem>? = null,
    @SerializedName("id")
    val id: String? = null,
    val noContentMessage: NoContentMessage? = null
) : DetailScreenModel(panels)
