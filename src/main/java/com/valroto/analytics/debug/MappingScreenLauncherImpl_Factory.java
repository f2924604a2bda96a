/*
 * Supplies MappingScreenLauncherImpl instances to the injection graph. The four Provider fields
 * are stored at construction, and each get() call builds a new launcher from them through
 * newInstance. Only the context is pulled from its Provider inside get(); the other three are
 * passed on wrapped by ProviderUtils.lazy.
 */
package com.valroto.analytics.debug;

import android.content.Context;

import app.di5.Supplier;
import dagger.internal.Factory;
import provider.ProviderUtils;
import javax.inject.Provider;

/**
 * Builds MappingScreenLauncherImpl. The context is resolved eagerly; the build config, gson and
 * feature flag reader stay deferred until the launcher first checks its gate.
 */
public final class MappingScreenLauncherImpl_Factory implements Factory<MappingScreenLauncherImpl> {
    /**
     * The fields are declared alphabetically, but the constructor, create and newInstance all take
     * them as build config, context, gson, feature flag reader. A caller that passes them in field
     * order swaps the gson and feature flag reader providers.
     */
    private final Provider buildConfigProvider;
    /**
     * This is a raw Provider, so get() casts its value to Context; a value of any other type
     * throws ClassCastException there.
     */
    private final Provider contextProvider;
    private final Provider featureFlagReaderProvider;
    private final Provider gsonProvider;

    public MappingScreenLauncherImpl_Factory(Provider buildConfigProvider, Provider contextProvider, Provider gsonProvider, Provider featureFlagReaderProvider) {
        this.buildConfigProvider = buildConfigProvider;
        this.contextProvider = contextProvider;
        this.gsonProvider = gsonProvider;
        this.featureFlagReaderProvider = featureFlagReaderProvider;
    }

    public static MappingScreenLauncherImpl_Factory create(Provider buildConfigProvider, Provider contextProvider, Provider gsonProvider, Provider featureFlagReaderProvider) {
        return new MappingScreenLauncherImpl_Factory(buildConfigProvider, contextProvider, gsonProvider, featureFlagReaderProvider);
    }

    /**
     * Argument order follows the constructor: build config, context, gson, feature flag reader.
     */
    public static MappingScreenLauncherImpl newInstance(Supplier buildConfigProvider, Context context, Supplier gson, Supplier featureFlagReader) {
        return new MappingScreenLauncherImpl(buildConfigProvider, context, gson, featureFlagReader);
    }

    @Override
    public MappingScreenLauncherImpl get() {
        // Nothing is cached here, so every call yields a new launcher and fetches the context
        // again.
        return newInstance(ProviderUtils.lazy(this.buildConfigProvider), (Context) this.contextProvider.get(), ProviderUtils.lazy(this.gsonProvider), ProviderUtils.lazy(this.featureFlagReaderProvider));
    }
}
