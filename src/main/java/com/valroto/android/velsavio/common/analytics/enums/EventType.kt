package com.valroto.android.velsavio.common.analytics.enums

/**
 * toString returns the wire label, so string templates and concatenation emit "SdkUsage" and the
 * like rather than the constant name.
 */
enum class EventType(private val value: String) {
    SDK_USAGE("SdkUsage"),
    SDK_ERROR("SdkError"),
    SDK_PERFORMANCE("SdkPerformance");

    override fun toString(): String {
        return value
    }
}
