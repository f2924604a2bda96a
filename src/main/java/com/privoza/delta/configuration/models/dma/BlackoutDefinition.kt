package com.privoza.delta.configuration.models.dma

import jk0.c_2

/**
 * The serialized key for buttonLabel is "button_label"; other fields keep their own names.
 */
data class BlackoutDefinition(
    val zones: List<Zone>?,
    val title: String?,
    val message: String?,
    @c_2("button_label") val buttonLabel: String?
)
