/*
 * Hands the injection graph a new RoomDataBaseProvider on each get() call, built by newInstance
 * from the Context taken from the stored Provider.
 */
package com.valroto.analytics.debug.data.storage;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds RoomDataBaseProvider from the context, which is resolved on every get().
 */
public final class RoomDataBaseProvider_Factory implements Factory<RoomDataBaseProvider> {
    private final Provider<Context> contextProvider;

    public RoomDataBaseProvider_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static RoomDataBaseProvider_Factory create(Provider<Context> contextProvider) {
        return new RoomDataBaseProvider_Factory(contextProvider);
    }

    public static RoomDataBaseProvider newInstance(Context context) {
        return new RoomDataBaseProvider(context);
    }

    @Override
    public RoomDataBaseProvider get() {
        // Two get() calls give two distinct providers, each with the context the Provider returns
        // at that call.
        return newInstance(contextProvider.get());
    }
}
