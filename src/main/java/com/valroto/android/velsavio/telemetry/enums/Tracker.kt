package com.valroto.android.velsavio.telemetry.enums

/**
 * The analytics service a telemetry client sends to.
 * DataDog: Datadog.
 */
enum class Tracker {
    DataDog
}
