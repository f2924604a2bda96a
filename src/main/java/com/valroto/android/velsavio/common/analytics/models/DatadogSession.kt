package com.valroto.android.velsavio.common.analytics.models

import jk0.c_2

/**
 * The session id may be null when no session is known.
 */
data class DatadogSession(
    @c_2("id")
    val id: String? = null
)
