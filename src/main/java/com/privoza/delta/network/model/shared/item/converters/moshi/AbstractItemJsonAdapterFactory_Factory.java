/*
 * Dagger factory for AbstractItemJsonAdapterFactory that hands the config-source provider itself
 * to the constructor instead of resolving it, leaving any lookup to the built object.
 */
package com.privoza.delta.network.model.shared.item.converters.moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AbstractItemJsonAdapterFactory_Factory implements Factory {
    private final Provider configSourceProvider;

    public AbstractItemJsonAdapterFactory_Factory(Provider configSourceProvider) {
        this.configSourceProvider = configSourceProvider;
    }

    public static AbstractItemJsonAdapterFactory_Factory create(Provider configSourceProvider) {
        return new AbstractItemJsonAdapterFactory_Factory(configSourceProvider);
    }

    public static AbstractItemJsonAdapterFactory newInstance(Provider configSourceProvider) {
        return new AbstractItemJsonAdapterFactory(configSourceProvider);
    }

    @Override
    public AbstractItemJsonAdapterFactory get() {
        // Each call constructs a new adapter factory, and all of them share this one provider
        // instance.
        return newInstance(this.configSourceProvider);
    }
}
