/*
 * Supplies EventsTrackerImpl objects for Dagger from six providers: four mapping parsers, the
 * mapping screen launcher and the common mapping attribute handler. create and the constructor
 * only store the providers, and nothing is requested until get() runs. Each get() wraps every
 * provider in DoubleCheck.lazy and passes the six Lazy values through newInstance into the
 * tracker, so each dependency is obtained only when the tracker first uses it.
 */
package com.valroto.analytics.mapping.mapping.events;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventsTrackerImpl_Factory implements Factory {
    private final Provider adobeMappingParserProvider;
    private final Provider appsFlyerMappingParserProvider;
    private final Provider commonMappingAttributeHandlerProvider;
    private final Provider mappingScreenLauncherProvider;
    private final Provider segmentMappingParserProvider;
    private final Provider telemetryMappingParserProvider;

    /**
     * All six parameters are raw Provider and are matched only by position. Their order differs
     * from the alphabetical order of the field declarations, so a swapped pair still compiles but
     * hands the wrong dependency to the tracker.
     */
    public EventsTrackerImpl_Factory(Provider segmentMappingParserProvider, Provider appsFlyerMappingParserProvider, Provider adobeMappingParserProvider, Provider telemetryMappingParserProvider, Provider mappingScreenLauncherProvider, Provider commonMappingAttributeHandlerProvider) {
        this.segmentMappingParserProvider = segmentMappingParserProvider;
        this.appsFlyerMappingParserProvider = appsFlyerMappingParserProvider;
        this.adobeMappingParserProvider = adobeMappingParserProvider;
        this.telemetryMappingParserProvider = telemetryMappingParserProvider;
        this.mappingScreenLauncherProvider = mappingScreenLauncherProvider;
        this.commonMappingAttributeHandlerProvider = commonMappingAttributeHandlerProvider;
    }

    public static EventsTrackerImpl_Factory create(Provider segmentMappingParserProvider, Provider appsFlyerMappingParserProvider, Provider adobeMappingParserProvider, Provider telemetryMappingParserProvider, Provider mappingScreenLauncherProvider, Provider commonMappingAttributeHandlerProvider) {
        return new EventsTrackerImpl_Factory(segmentMappingParserProvider, appsFlyerMappingParserProvider, adobeMappingParserProvider, telemetryMappingParserProvider, mappingScreenLauncherProvider, commonMappingAttributeHandlerProvider);
    }

    /**
     * Serves callers that already hold Lazy handles and skips the stored providers entirely.
     * Arguments go straight to the EventsTrackerImpl constructor in the same order.
     */
    public static EventsTrackerImpl newInstance(Lazy segmentMappingParser, Lazy appsFlyerMappingParser, Lazy adobeMappingParser, Lazy telemetryMappingParser, Lazy mappingScreenLauncher, Lazy commonMappingAttributeHandlerImpl) {
        return new EventsTrackerImpl(segmentMappingParser, appsFlyerMappingParser, adobeMappingParser, telemetryMappingParser, mappingScreenLauncher, commonMappingAttributeHandlerImpl);
    }

    @Override
    public EventsTrackerImpl get() {
        // Six fresh DoubleCheck wrappers are made per call. Each one calls its provider at most
        // once, on first get(), and caches the result thread-safely, so a parser the tracker never
        // touches is never requested.
        return newInstance(DoubleCheck.lazy(this.segmentMappingParserProvider), DoubleCheck.lazy(this.appsFlyerMappingParserProvider), DoubleCheck.lazy(this.adobeMappingParserProvider), DoubleCheck.lazy(this.telemetryMappingParserProvider), DoubleCheck.lazy(this.mappingScreenLauncherProvider), DoubleCheck.lazy(this.commonMappingAttributeHandlerProvider));
    }
}
