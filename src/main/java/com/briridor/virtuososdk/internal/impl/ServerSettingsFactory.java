/*
 * Dagger factory that builds a new ServerSettingsImpl on every get(). It takes a fresh value from
 * each of its two providers: the Context from the first and the String passed as apiKey from the
 * second.
 */
package com.briridor.virtuososdk.internal.impl;

import android.content.Context;

/**
 * Creates ServerSettingsImpl instances from the injected context and key providers.
 */
public final class ServerSettingsFactory implements dagger.internal.Factory {

    /**
     * Must yield a Context; get() casts its value.
     */
    private final javax.inject.Provider contextProvider;
    /**
     * Must yield a String; get() casts its value.
     */
    private final javax.inject.Provider keyProvider;

    public ServerSettingsFactory(javax.inject.Provider contextProvider, javax.inject.Provider keyProvider) {
        this.contextProvider = contextProvider;
        this.keyProvider = keyProvider;
    }

    public static ServerSettingsFactory fromProviders(javax.inject.Provider contextProvider, javax.inject.Provider keyProvider) {
        return new ServerSettingsFactory(contextProvider, keyProvider);
    }

    /**
     * Static path for building settings without providers; each call returns a distinct instance.
     */
    public static ServerSettingsImpl createSettings(Context context, String apiKey) {
        return new ServerSettingsImpl(context, apiKey);
    }

    @Override
    public ServerSettingsImpl get() {
        // Both providers are read on each call; a value of the wrong type throws
        // ClassCastException.
        return createSettings((Context) contextProvider.get(), (String) keyProvider.get());
    }
}
