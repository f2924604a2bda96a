/*
 * Gson model with optional tray and sheet display names, each one null when its key is absent.
 */
package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName

data class ActionableItemState(
        @SerializedName("trayDisplayName")
        val trayDisplayName: String? = null,

        @SerializedName("sheetDisplayName")
        val sheetDisplayName: String? = null
)
