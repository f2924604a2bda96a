package com.briridor.virtuososdk.internal.impl;

import android.content.Context;

/**
 * Creates ServerSettingsImpl instances from the injected context and key providers.
 */
public final class ServerSettingsFactory implements factory.Provider2 {

    /**
     * Both providers are read on each get(): the first must yield a Context, the second a String
     * API key.
     */
    private final provider.Provider2 contextProvider;
    private final provider.Provider2 keyProvider;

    public ServerSettingsFactory(provider.Provider2 contextProvider, provider.Provider2 keyProvider) {
        this.contextProvider = contextProvider;
        this.keyProvider = keyProvider;
    }

    public static ServerSettingsFactory fromProviders(provider.Provider2 contextProvider, provider.Provider2 keyProvider) {
        return new ServerSettingsFactory(contextProvider, keyProvider);
    }

    /**
     * Creates a fresh settings object per call; the factory holds no state beyond the two
     * providers.
     */
    public static ServerSettingsImpl createSettings(Context context, String apiKey) {
        return new ServerSettingsImpl(context, apiKey);
    }

    @Override
    public ServerSettingsImpl get() {
        return createSettings((Context) contextProvider.get(), (String) keyProvider.get());
    }
}
