/*
 * Internal enum mapping the single event subtype, SDK_INIT, to its string label.
 */
package com.valroto.android.velsavio.common.newrelic.models

internal enum class EventSubType(val eventSubType: String) {
    SDK_INIT("SdkInit")
}
