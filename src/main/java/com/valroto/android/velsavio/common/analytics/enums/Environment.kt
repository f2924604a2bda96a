package com.valroto.android.velsavio.common.analytics.enums

/**
 * The environment analytics events are reported for. toString yields the wire name, so PRODUCTION
 * renders as "prod".
 */
enum class Environment(private val value: String) {
    PRODUCTION("prod"),
    DEVELOPMENT("dev");

    override fun toString(): String {
        return value
    }
}
