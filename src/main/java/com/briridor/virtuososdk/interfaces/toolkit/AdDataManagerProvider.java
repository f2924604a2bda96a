/*
 * Dagger factory that builds an AdDataManager from a Context provider and a server-name provider;
 * each get() reads both providers and constructs a new instance.
 */
package com.briridor.virtuososdk.interfaces.toolkit;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AdDataManagerProvider implements Factory {
    private final Provider contextProvider;
    private final Provider nameProvider;

    public AdDataManagerProvider(Provider contextProvider, Provider nameProvider) {
        this.contextProvider = contextProvider;
        this.nameProvider = nameProvider;
    }

    public static AdDataManagerProvider create(Provider contextProvider, Provider nameProvider) {
        return new AdDataManagerProvider(contextProvider, nameProvider);
    }

    public static AdDataManager createManager(Context context, String serverName) {
        return new AdDataManager(context, serverName);
    }

    @Override
    public AdDataManager get() {
        // If a provider yields a value of another type, these casts throw ClassCastException here
        // rather than at construction.
        return createManager((Context) this.contextProvider.get(), (String) this.nameProvider.get());
    }
}
