package com.privoza.delta.configuration.models

import jk0.c_2

/**
 * Both names are nullable, so callers must handle a missing tray or sheet label.
 */
data class DalbeBexItemState(
    @c_2(TRAY_DISPLAY_NAME)
    val trayDisplayName: String?,

    @c_2(SHEET_DISPLAY_NAME)
    val sheetDisplayName: String?
)

private const val TRAY_DISPLAY_NAME = "trayDisplayName"
private const val SHEET_DISPLAY_NAME = "sheetDisplayName"
