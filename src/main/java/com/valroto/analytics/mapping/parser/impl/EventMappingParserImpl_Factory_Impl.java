/*
 * Adapts EventMappingParserImpl_Factory to the EventMappingParserImpl.Factory interface. Each
 * create(analyticsProvider) call is forwarded unchanged to the delegate's get.
 */
package com.valroto.analytics.mapping.parser.impl;

import analytics.core.AnalyticsProvider;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class EventMappingParserImpl_Factory_Impl implements EventMappingParserImpl.Factory {
    private final EventMappingParserImpl_Factory delegateFactory;

    EventMappingParserImpl_Factory_Impl(EventMappingParserImpl_Factory eventMappingParserImpl_Factory) {
        this.delegateFactory = eventMappingParserImpl_Factory;
    }

    @Override
    public EventMappingParserImpl create(AnalyticsProvider analyticsProvider) {
        return this.delegateFactory.get(analyticsProvider);
    }

    /**
     * Wraps one new adapter in an InstanceFactory, so the returned Provider yields that same
     * adapter object on every get() instead of building a new one.
     */
    public static Provider create(EventMappingParserImpl_Factory eventMappingParserImpl_Factory) {
        return InstanceFactory.create(new EventMappingParserImpl_Factory_Impl(eventMappingParserImpl_Factory));
    }
}
