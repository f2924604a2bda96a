/*
 * Adapts the TelemetryProvider interface onto the VelsaVio telemetry singleton. Each method first
 * reads velsavioTelemetryProvider so the dagger Lazy is resolved, then calls
 * VelsaVioTelemetryProvider.getInstance(). Attribute maps are passed through withoutNullValues,
 * except in trackEvent, whose map type already excludes nulls. Common attributes from
 * telemetryCommonAttributes are registered once in init, so construction needs the lazy provider
 * to be resolvable.
 */
package com.privoza.delta.analytics.metrics.telemetry

import com.valroto.android.velsavio.telemetry.enums.Enum
import com.valroto.android.velsavio.telemetry.provider.VelsaVioTelemetryProvider

import dagger.Lazy

/**
 * Forwards every call to the VelsaVio singleton and adds the common attributes once, at
 * construction.
 */
class TelemetryWrapper(
    private val lazyVelsavioTelemetryProvider: Lazy<VelsaVioTelemetryProvider>,
    private val telemetryCommonAttributes: TelemetryCommonAttributes
) : TelemetryProvider {
    override val isInitialized: Boolean
        get() = velsavioTelemetryProvider.isInitialized()

    // Accessed before each call so the lazy provider gets resolved
    private val velsavioTelemetryProvider: VelsaVioTelemetryProvider
        get() = lazyVelsavioTelemetryProvider.get()

    /**
     * Each common attribute goes through addAttribute, and the Boolean results returned by map are
     * discarded.
     */
    init {
        // Runs in the constructor, so building this wrapper resolves the lazy VelsaVio provider.
        telemetryCommonAttributes.provideAttributes().map { addAttribute(it.key, it.value) }
    }

    override fun addAttribute(
        key: String,
        value: Any
    ): Boolean {
        velsavioTelemetryProvider
        return VelsaVioTelemetryProvider.getInstance().addAttribute(
            key,
            value
        )
    }

    override fun recordScreen(
        verbosity: Enum.VelsaVioVerbosity,
        siteLocation: String,
        attributes: Map<String, Any?>
    ): Boolean =
        run {
            // The entries from attributes are written again after site-location, so a caller key
            // named site-location wins: attributes {site-location=Cart} with siteLocation Home
            // sends Cart.
            val attrs = attributes.toMutableMap()
            attrs["site-location"] = siteLocation
            attrs.putAll(attributes)
            velsavioTelemetryProvider
            return VelsaVioTelemetryProvider.getInstance()
                .recordScreen(
                    verbosity,
                    siteLocation,
                    attrs.withoutNullValues()
                )
        }

    /**
     * Entries with null values are dropped, while siteLocation and errorMessage are passed on as
     * given, null included.
     */
    override fun recordHandledException(
        exception: Exception,
        siteLocation: String?,
        errorMessage: String?,
        attributes: Map<String, Any?>
    ): Boolean {
        velsavioTelemetryProvider
        return VelsaVioTelemetryProvider.getInstance()
            .recordHandledException(
                exception,
                siteLocation,
                errorMessage,
                attributes.withoutNullValues()
            )
    }

    override fun trackEvent(
        verbosity: Enum.VelsaVioVerbosity,
        eventType: String,
        eventName: String?,
        eventAttributes: Map<String, Any>
    ): Boolean {
        velsavioTelemetryProvider
        return VelsaVioTelemetryProvider.getInstance()
            .trackEvent(
                verbosity,
                eventType,
                eventName,
                eventAttributes
            )
    }
}

/**
 * VelsaVio takes attribute maps without null values, so entries whose value is null are left out.
 */
private fun Map<String, Any?>.withoutNullValues(): Map<String, Any> =
    entries.mapNotNull { (key, value) -> value?.let { key to it } }.toMap()
