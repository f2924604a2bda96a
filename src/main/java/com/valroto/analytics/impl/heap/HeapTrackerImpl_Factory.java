package com.valroto.analytics.impl.heap;

import android.content.Context;

import appset.AppSetIdProvider;

import dagger.internal.Factory;
import provider.ProviderUtils;

import keys.ApiKeyRing;

import app.di5.Supplier;

import javax.inject.Provider;

/**
 * Factory for HeapTrackerImpl. Its six raw Provider fields must stay in the same order as the
 * newInstance parameters.
 */
public final class HeapTrackerImpl_Factory implements Factory {

    private final Provider initialAccountProvider;
    private final Provider dispatcherProvider;
    private final Provider profileXFProvider;
    private final Provider appSetIdProvider;
    private final Provider appContextProvider;
    private final Provider iKeyRingProvider;

    public HeapTrackerImpl_Factory(Provider initialAccountProvider, Provider dispatcherProvider, Provider profileXFProvider, Provider appSetIdProvider, Provider appContextProvider, Provider iKeyRingProvider) {
        this.initialAccountProvider = initialAccountProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.profileXFProvider = profileXFProvider;
        this.appSetIdProvider = appSetIdProvider;
        this.appContextProvider = appContextProvider;
        this.iKeyRingProvider = iKeyRingProvider;
    }

    /**
     * Static wiring entry. Arguments map by position to the fields.
     */
    public static HeapTrackerImpl_Factory create(Provider initialAccountProvider, Provider dispatcherProvider, Provider profileXFProvider, Provider appSetIdProvider, Provider appContextProvider, Provider iKeyRingProvider) {
        return new HeapTrackerImpl_Factory(initialAccountProvider, dispatcherProvider, profileXFProvider, appSetIdProvider, appContextProvider, iKeyRingProvider);
    }

    /**
     * initialAccount, dispatcher and profileXF stay as Suppliers. appSetId, context and iKeyRing
     * are concrete objects.
     */
    public static HeapTrackerImpl newInstance(Supplier initialAccount, Supplier dispatcher, Supplier profileXF, AppSetIdProvider appSetId, Context context, ApiKeyRing iKeyRing) {
        return new HeapTrackerImpl(initialAccount, dispatcher, profileXF, appSetId, context, iKeyRing);
    }

    @Override
    public HeapTrackerImpl get() {
        // Three providers are resolved and cast on every call: AppSetIdProvider, Context and
        // ApiKeyRing. A wrong binding for any of them throws a ClassCastException here. The first
        // three providers are wrapped by ProviderUtils.lazy.
        return newInstance(ProviderUtils.lazy(initialAccountProvider), ProviderUtils.lazy(dispatcherProvider), ProviderUtils.lazy(profileXFProvider), (AppSetIdProvider) appSetIdProvider.get(), (Context) appContextProvider.get(), (ApiKeyRing) iKeyRingProvider.get());
    }
}
