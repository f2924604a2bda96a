package com.privoza.delta.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

/**
 * Builds a ResourceStringProvider; all three dependencies are resolved from their providers on
 * each get call.
 */
public final class ContextResourcesFactory implements nt0.e_2 {
    private final ow0.a_2 firstProvider;
    private final ow0.a_2 secondProvider;
    private final ow0.a_2 thirdProvider;

    public ContextResourcesFactory(ow0.a_2 provider, ow0.a_2 provider2, ow0.a_2 provider3) {
        this.firstProvider = provider;
        this.secondProvider = provider2;
        this.thirdProvider = provider3;
    }

    public static ContextResourcesFactory create(ow0.a_2 provider, ow0.a_2 provider2, ow0.a_2 provider3) {
        return new ContextResourcesFactory(provider, provider2, provider3);
    }

    public static ResourceStringProvider newInstance(Context context, SharedPreferences sharedPreferences, Resources resources) {
        return new ResourceStringProvider(context, sharedPreferences, resources);
    }

    @Override
    public ResourceStringProvider get() {
        return newInstance((Context) this.firstProvider.get(), (SharedPreferences) this.secondProvider.get(), (Resources) this.thirdProvider.get());
    }
}
