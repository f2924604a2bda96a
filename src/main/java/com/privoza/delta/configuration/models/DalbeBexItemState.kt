/*
 * Gson model with nullable tray and sheet display names whose JSON keys are held in file-private
 * constants below.
 */
package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName

data class DalbeBexItemState(
    @SerializedName(TRAY_DISPLAY_NAME)
    val trayDisplayName: String?,

    @SerializedName(SHEET_DISPLAY_NAME)
    val sheetDisplayName: String?
)

private const val TRAY_DISPLAY_NAME = "trayDisplayName"
private const val SHEET_DISPLAY_NAME = "sheetDisplayName"
