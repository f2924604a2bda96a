package com.valroto.android.velsavio.common.analytics.models

import jk0.c_2

/**
 * The id is optional and defaults to null.
 */
data class DatadogApplication(
    @c_2("id")
    val id: String? = null,
)
