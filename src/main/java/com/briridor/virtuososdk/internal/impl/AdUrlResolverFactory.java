/*
 * Dagger factory that builds a new AdUrlResolver on every get(), taking the Context from the
 * injected provider.
 */
package com.briridor.virtuososdk.internal.impl;

import android.content.Context;

/**
 * Creates AdUrlResolver instances from an injected context provider.
 */
public final class AdUrlResolverFactory implements dagger.internal.Factory {

    private final javax.inject.Provider provider;

    public AdUrlResolverFactory(javax.inject.Provider provider) {
        this.provider = provider;
    }

    public static AdUrlResolverFactory fromProvider(javax.inject.Provider provider) {
        return new AdUrlResolverFactory(provider);
    }

    /**
     * Static path for building a resolver without a provider; each call returns a distinct
     * instance.
     */
    public static AdUrlResolver createResolver(Context context) {
        return new AdUrlResolver(context);
    }

    @Override
    public AdUrlResolver get() {
        // The untyped provider value is cast to Context, so a provider of any other type throws
        // ClassCastException here.
        return createResolver((Context) provider.get());
    }
}
