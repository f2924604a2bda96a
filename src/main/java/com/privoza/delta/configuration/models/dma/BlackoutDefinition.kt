/*
 * One blackout: its zones and display text, with Gson mapping buttonLabel from the JSON key
 * button_label.
 */
package com.privoza.delta.configuration.models.dma

import com.google.gson.annotations.SerializedName

data class BlackoutDefinition(
    val zones: List<Zone>?,
    val title: String?,
    val message: String?,
    @SerializedName("button_label") val buttonLabel: String?
)
