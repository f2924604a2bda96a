/*
 * Dagger factory that builds a new ParserServiceBridge on every get(), taking the Context from the
 * injected provider.
 */
package com.briridor.virtuososdk.internal.impl;

import android.content.Context;

/**
 * Creates ParserServiceBridge instances from an injected context provider.
 */
public final class ParserServiceFactory implements dagger.internal.Factory {

    private final javax.inject.Provider provider;

    public ParserServiceFactory(javax.inject.Provider provider) {
        this.provider = provider;
    }

    public static ParserServiceFactory fromProvider(javax.inject.Provider provider) {
        return new ParserServiceFactory(provider);
    }

    /**
     * Static path for building a bridge without a provider; each call returns a distinct instance.
     */
    public static ParserServiceBridge createService(Context context) {
        return new ParserServiceBridge(context);
    }

    @Override
    public ParserServiceBridge get() {
        // The untyped provider value is cast to Context, so a provider of any other type throws
        // ClassCastException here.
        return createService((Context) provider.get());
    }
}
