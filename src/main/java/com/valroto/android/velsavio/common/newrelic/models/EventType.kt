/*
 * Internal enum mapping the two event types, SDK_ERROR and SDK_USAGE, to their string labels.
 */
package com.valroto.android.velsavio.common.newrelic.models

internal enum class EventType(val eventType: String) {
    SDK_ERROR("SdkError"),
    SDK_USAGE("SdkUsage")
}
