/*
 * Supplies ScreenMapperImpl objects for Dagger from eight providers: six mapping parsers, the
 * mapping screen launcher and the common mapping attribute handler. It follows the same pattern as
 * the events tracker factory, with two more parser providers. The constructor and create only
 * store providers. get() is the single point where each provider is wrapped in DoubleCheck.lazy,
 * and the resulting eight Lazy values pass through newInstance into the ScreenMapperImpl
 * constructor.
 */
package com.valroto.analytics.mapping.mapping.screen;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScreenMapperImpl_Factory implements Factory {
    private final Provider adobeMappingParserProvider;
    private final Provider appsFlyerMappingParserProvider;
    private final Provider chartBeatMappingParserProvider;
    private final Provider commonMappingAttributeHandlerProvider;
    private final Provider mappingScreenLauncherProvider;
    private final Provider segmentMappingParserProvider;
    private final Provider telemetryMappingParserProvider;
    private final Provider xfMappingParserProvider;

    /**
     * All eight parameters are raw Provider and are matched only by position. The expected order
     * differs from the alphabetical order in which the fields are declared, so a swapped pair
     * compiles but gives the mapper the wrong parser.
     */
    public ScreenMapperImpl_Factory(Provider segmentMappingParserProvider, Provider appsFlyerMappingParserProvider, Provider adobeMappingParserProvider, Provider telemetryMappingParserProvider, Provider chartBeatMappingParserProvider, Provider xfMappingParserProvider, Provider mappingScreenLauncherProvider, Provider commonMappingAttributeHandlerProvider) {
        this.segmentMappingParserProvider = segmentMappingParserProvider;
        this.appsFlyerMappingParserProvider = appsFlyerMappingParserProvider;
        this.adobeMappingParserProvider = adobeMappingParserProvider;
        this.telemetryMappingParserProvider = telemetryMappingParserProvider;
        this.chartBeatMappingParserProvider = chartBeatMappingParserProvider;
        this.xfMappingParserProvider = xfMappingParserProvider;
        this.mappingScreenLauncherProvider = mappingScreenLauncherProvider;
        this.commonMappingAttributeHandlerProvider = commonMappingAttributeHandlerProvider;
    }

    public static ScreenMapperImpl_Factory create(Provider segmentMappingParserProvider, Provider appsFlyerMappingParserProvider, Provider adobeMappingParserProvider, Provider telemetryMappingParserProvider, Provider chartBeatMappingParserProvider, Provider xfMappingParserProvider, Provider mappingScreenLauncherProvider, Provider commonMappingAttributeHandlerProvider) {
        return new ScreenMapperImpl_Factory(segmentMappingParserProvider, appsFlyerMappingParserProvider, adobeMappingParserProvider, telemetryMappingParserProvider, chartBeatMappingParserProvider, xfMappingParserProvider, mappingScreenLauncherProvider, commonMappingAttributeHandlerProvider);
    }

    /**
     * Takes ready-made Lazy handles in the same positional order as the ScreenMapperImpl
     * constructor. The stored providers are not involved on this path.
     */
    public static ScreenMapperImpl newInstance(Lazy segmentMappingParser, Lazy appsFlyerMappingParser, Lazy adobeMappingParser, Lazy telemetryMappingParser, Lazy chartBeatMappingParser, Lazy xFMappingParser, Lazy mappingScreenLauncher, Lazy commonMappingAttributeHandlerImpl) {
        return new ScreenMapperImpl(segmentMappingParser, appsFlyerMappingParser, adobeMappingParser, telemetryMappingParser, chartBeatMappingParser, xFMappingParser, mappingScreenLauncher, commonMappingAttributeHandlerImpl);
    }

    @Override
    public ScreenMapperImpl get() {
        // Each call creates eight new DoubleCheck wrappers, so every mapper holds its own Lazy
        // handles. Each handle calls its provider at most once, on first get(), so parsers the
        // mapper never uses are never requested.
        return newInstance(DoubleCheck.lazy(this.segmentMappingParserProvider), DoubleCheck.lazy(this.appsFlyerMappingParserProvider), DoubleCheck.lazy(this.adobeMappingParserProvider), DoubleCheck.lazy(this.telemetryMappingParserProvider), DoubleCheck.lazy(this.chartBeatMappingParserProvider), DoubleCheck.lazy(this.xfMappingParserProvider), DoubleCheck.lazy(this.mappingScreenLauncherProvider), DoubleCheck.lazy(this.commonMappingAttributeHandlerProvider));
    }
}
