/*
 * Builds ScreenMappingParserImpl instances whose AnalyticsProvider is passed in by the caller on
 * each call. The mapping file dependency comes from an injected provider.
 */
package com.valroto.analytics.mapping.parser.impl;

import analytics.core.AnalyticsProvider;

import dagger.Lazy;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Does not implement Factory because get needs a runtime argument.
 * ScreenMappingParserImpl_Factory_Impl forwards to it.
 */
public final class ScreenMappingParserImpl_Factory {
    private final Provider mappingFileProvider;

    public ScreenMappingParserImpl_Factory(Provider mappingFileProvider) {
        this.mappingFileProvider = mappingFileProvider;
    }

    public static ScreenMappingParserImpl_Factory create(Provider mappingFileProvider) {
        return new ScreenMappingParserImpl_Factory(mappingFileProvider);
    }

    public static ScreenMappingParserImpl newInstance(AnalyticsProvider analyticsProvider, Lazy mappingFile) {
        return new ScreenMappingParserImpl(analyticsProvider, mappingFile);
    }

    /**
     * Each parser gets its own Lazy over the mapping file, resolved at most once on first use.
     */
    public ScreenMappingParserImpl get(AnalyticsProvider analyticsProvider) {
        return newInstance(analyticsProvider, DoubleCheck.lazy(this.mappingFileProvider));
    }
}
