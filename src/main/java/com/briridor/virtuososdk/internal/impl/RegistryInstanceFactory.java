/*
 * Dagger factory that builds a new RegistryInstanceImpl on every get(), using the Context supplied
 * by the injected provider.
 */
package com.briridor.virtuososdk.internal.impl;

import android.content.Context;

/**
 * Creates RegistryInstanceImpl instances from an injected context provider.
 */
public final class RegistryInstanceFactory implements dagger.internal.Factory {

    private final javax.inject.Provider provider;

    public RegistryInstanceFactory(javax.inject.Provider provider) {
        this.provider = provider;
    }

    public static RegistryInstanceFactory fromProvider(javax.inject.Provider provider) {
        return new RegistryInstanceFactory(provider);
    }

    /**
     * Static path for building the registry without a provider; each call returns a distinct
     * instance.
     */
    public static RegistryInstanceImpl createRegistry(Context context) {
        return new RegistryInstanceImpl(context);
    }

    @Override
    public RegistryInstanceImpl get() {
        // The untyped provider value is cast to Context, so a provider of any other type throws
        // ClassCastException.
        return createRegistry((Context) provider.get());
    }
}
