package com.privoza.delta.configuration.models

import jk0.c_2

/**
 * Defaults to null rather than empty; callers must handle null.
 */
data class EpgConfig(
    @c_2("nonPlayableEpgListingIds")
    val nonPlayableEpgListingIds: List<String>? = null
)
