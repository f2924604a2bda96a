/*
 * Dagger factory that builds a ResourceStringProvider from a Context, SharedPreferences and
 * Resources. The three providers are stored in constructor order and read in that order. The
 * wiring must therefore pass them as context, preferences, resources, since a mismatch fails with
 * ClassCastException at the casts in get().
 */
package com.privoza.delta.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

public final class ContextResourcesFactory implements dagger.internal.Factory {
    private final javax.inject.Provider firstProvider;
    private final javax.inject.Provider secondProvider;
    private final javax.inject.Provider thirdProvider;

    public ContextResourcesFactory(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3) {
        this.firstProvider = provider;
        this.secondProvider = provider2;
        this.thirdProvider = provider3;
    }

    public static ContextResourcesFactory create(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3) {
        return new ContextResourcesFactory(provider, provider2, provider3);
    }

    public static ResourceStringProvider newInstance(Context context, SharedPreferences sharedPreferences, Resources resources) {
        return new ResourceStringProvider(context, sharedPreferences, resources);
    }

    @Override
    public ResourceStringProvider get() {
        // Resolves all three dependencies eagerly and returns a new instance on each call.
        return newInstance((Context) this.firstProvider.get(), (SharedPreferences) this.secondProvider.get(), (Resources) this.thirdProvider.get());
    }
}
