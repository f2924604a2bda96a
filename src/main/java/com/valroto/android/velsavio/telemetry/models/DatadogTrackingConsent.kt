package com.valroto.android.velsavio.telemetry.models

/**
 * Datadog tracking consent.
 * GRANTED: events are collected and sent.
 * NOT_GRANTED: no events are collected.
 * PENDING: events are collected and held until the consent is granted or not granted.
 */
sealed class DatadogTrackingConsent {
    object GRANTED : DatadogTrackingConsent()
    object NOT_GRANTED : DatadogTrackingConsent()
    object PENDING : DatadogTrackingConsent()
}
