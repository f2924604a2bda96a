package com.briridor.virtuososdk.interfaces.toolkit;

import android.content.Context;

import collection.ui.InstanceFactory;
import inject.Provider2;

/**
 * Creates a new AdDataManager on every get(); instances are not cached here.
 */
public final class AdDataManagerProvider implements InstanceFactory {
    private final Provider2 contextProvider;
    private final Provider2 nameProvider;

    public AdDataManagerProvider(Provider2 provider, Provider2 provider_0) {
        this.contextProvider = provider;
        this.nameProvider = provider_0;
    }

    public static AdDataManagerProvider create(Provider2 provider, Provider2 provider_0) {
        return new AdDataManagerProvider(provider, provider_0);
    }

    public static AdDataManager createManager(Context context, String str) {
        return new AdDataManager(context, str);
    }

    @Override
    public AdDataManager get() {
        return createManager((Context) this.contextProvider.get(), (String) this.nameProvider.get());
    }
}
