package com.briridor.virtuososdk.internal.impl;

import android.content.Context;

/**
 * Creates RegistryInstanceImpl instances from an injected context provider.
 */
public final class RegistryInstanceFactory implements factory.Provider2 {

    /**
     * Must provide a Context; get() casts the provided object without checking it.
     */
    private final provider.Provider2 provider;

    public RegistryInstanceFactory(provider.Provider2 provider) {
        this.provider = provider;
    }

    public static RegistryInstanceFactory fromProvider(provider.Provider2 provider) {
        return new RegistryInstanceFactory(provider);
    }

    /**
     * A new registry instance is created for every call; no instance is shared.
     */
    public static RegistryInstanceImpl createRegistry(Context context) {
        return new RegistryInstanceImpl(context);
    }

    @Override
    public RegistryInstanceImpl get() {
        return createRegistry((Context) provider.get());
    }
}
