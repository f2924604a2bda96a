/*
 * Dagger factory that builds an AppServiceKeys from an Application, a BuildConfigProvider and a
 * lazily resolved third dependency. The first two providers are resolved eagerly on each get().
 * The third is wrapped in DoubleCheck.lazy, so it is resolved only when the Lazy is first read and
 * is then reused.
 */
package com.privoza.delta.common;

import android.app.Application;

import com.privoza.delta.build.BuildConfigProvider;

public final class ApplicationFactory implements dagger.internal.Factory {
    private final javax.inject.Provider firstProvider;
    private final javax.inject.Provider secondProvider;
    private final javax.inject.Provider thirdProvider;

    public ApplicationFactory(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3) {
        this.firstProvider = provider;
        this.secondProvider = provider2;
        this.thirdProvider = provider3;
    }

    public static ApplicationFactory create(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3) {
        return new ApplicationFactory(provider, provider2, provider3);
    }

    public static AppServiceKeys newInstance(Application application, BuildConfigProvider buildConfigProvider, dagger.Lazy supplier) {
        return new AppServiceKeys(application, buildConfigProvider, supplier);
    }

    @Override
    public AppServiceKeys get() {
        // Each call builds a new AppServiceKeys, and nothing is cached by this factory.
        return newInstance((Application) this.firstProvider.get(), (BuildConfigProvider) this.secondProvider.get(), dagger.internal.DoubleCheck.lazy(this.thirdProvider));
    }
}
