/*
 * Turns a TraceConfiguration into a TracingFeature and registers it on the SDK core.
 */
package trace

import app.core.SdkCore
import app.sdk.FeatureRegistry
import app.tracing2.TracingFeature

/**
 * Registers the trace feature with the given SDK instance.
 */
internal object TraceRegistrar {
    /**
     * sdkCore must also implement FeatureRegistry, or the cast throws ClassCastException before
     * anything is registered.
     */
    internal fun register(
        traceConfiguration: TraceConfiguration,
        sdkCore: SdkCore,
    ) {
        (sdkCore as FeatureRegistry).apply {
            registerFeature(
                TracingFeature(
                    sdkCore,
                    traceConfiguration.customEndpointUrl,
                    traceConfiguration.eventMapper,
                )
            )
        }
    }
}
