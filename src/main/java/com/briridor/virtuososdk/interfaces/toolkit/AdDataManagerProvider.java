/*
 * Dagger factory that builds a new AdDataManager on each get() call from a context and a server
 * name supplied by two injected providers.
 */
package com.briridor.virtuososdk.interfaces.toolkit;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AdDataManagerProvider implements Factory {
    private final Provider contextProvider;
    private final Provider nameProvider;

    public AdDataManagerProvider(Provider provider, Provider provider_0) {
        this.contextProvider = provider;
        this.nameProvider = provider_0;
    }

    public static AdDataManagerProvider create(Provider provider, Provider provider_0) {
        return new AdDataManagerProvider(provider, provider_0);
    }

    public static AdDataManager createManager(Context context, String str) {
        return new AdDataManager(context, str);
    }

    @Override
    public AdDataManager get() {
        // The casts are unchecked: the providers must yield a Context and a String, or this throws
        // ClassCastException.
        return createManager((Context) this.contextProvider.get(), (String) this.nameProvider.get());
    }
}
