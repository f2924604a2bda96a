package com.privoza.delta.configuration.models

import jk0.c_2

/**
 * Both names default to null when the keys are absent.
 */
data class ActionableItemState(
        @c_2("trayDisplayName")
        val trayDisplayName: String? = null,

        @c_2("sheetDisplayName")
        val sheetDisplayName: String? = null
)
