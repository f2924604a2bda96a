/*
 * Adapts ScreenMappingParserImpl_Factory to the ScreenMappingParserImpl.Factory interface. Each
 * create(analyticsProvider) call is forwarded unchanged to the delegate's get.
 */
package com.valroto.analytics.mapping.parser.impl;

import analytics.core.AnalyticsProvider;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class ScreenMappingParserImpl_Factory_Impl implements ScreenMappingParserImpl.Factory {
    private final ScreenMappingParserImpl_Factory delegateFactory;

    ScreenMappingParserImpl_Factory_Impl(ScreenMappingParserImpl_Factory screenMappingParserImpl_Factory) {
        this.delegateFactory = screenMappingParserImpl_Factory;
    }

    @Override
    public ScreenMappingParserImpl create(AnalyticsProvider analyticsProvider) {
        return this.delegateFactory.get(analyticsProvider);
    }

    /**
     * Wraps one new adapter in an InstanceFactory, so the returned Provider yields that same
     * adapter object on every get() instead of building a new one.
     */
    public static Provider create(ScreenMappingParserImpl_Factory screenMappingParserImpl_Factory) {
        return InstanceFactory.create(new ScreenMappingParserImpl_Factory_Impl(screenMappingParserImpl_Factory));
    }
}
