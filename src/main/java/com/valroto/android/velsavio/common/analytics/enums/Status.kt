package com.valroto.android.velsavio.common.analytics.enums

/**
 * The Datadog log status of an event; toString returns the lowercase status Datadog reads.
 */
enum class Status(private val value: String) {
    ERROR("error"),
    INFO("info");

    override fun toString(): String {
        return value
    }
}
