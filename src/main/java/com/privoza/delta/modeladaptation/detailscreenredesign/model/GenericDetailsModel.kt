/*
 * Nullable detail screen model read by Gson: the panels it forwards to DetailScreenModel, an
 * optional branding item and an id.
 */
package com.privoza.delta.modeladaptation.detailscreenredesign.model

import com.privoza.delta.network.model.shared.item.ShowItem
import com.google.gson.annotations.SerializedName

data class GenericDetailsModel(
    @SerializedName("panels") override val panels: DetailsPanels? = null,
    @SerializedName("brandingItem") val brandingItem: ShowItem? = null,
    @SerializedName("id") val id: String? = null
) : DetailScreenModel(panels)
