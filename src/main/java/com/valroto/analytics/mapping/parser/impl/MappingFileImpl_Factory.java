/*
 * Dagger factory for MappingFileImpl, which needs a Gson instance and Android Resources. Each is
 * held as a provider until get() is called.
 */
package com.valroto.analytics.mapping.parser.impl;

import android.content.res.Resources;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MappingFileImpl_Factory implements Factory {
    private final Provider gsonProvider;
    private final Provider resourcesProvider;

    public MappingFileImpl_Factory(Provider gsonProvider, Provider resourcesProvider) {
        this.gsonProvider = gsonProvider;
        this.resourcesProvider = resourcesProvider;
    }

    public static MappingFileImpl_Factory create(Provider gsonProvider, Provider resourcesProvider) {
        return new MappingFileImpl_Factory(gsonProvider, resourcesProvider);
    }

    public static MappingFileImpl newInstance(Gson gson, Resources resources) {
        return new MappingFileImpl(gson, resources);
    }

    @Override
    public MappingFileImpl get() {
        // Unlike the other factories here, both providers are resolved eagerly on every call, with
        // no Lazy wrapper. Their raw results are cast, so a provider bound to the wrong type fails
        // here with a ClassCastException.
        return newInstance((Gson) this.gsonProvider.get(), (Resources) this.resourcesProvider.get());
    }
}
