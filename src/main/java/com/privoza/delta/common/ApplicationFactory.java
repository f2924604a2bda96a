package com.privoza.delta.common;

import android.app.Application;

import buildconfig.BuildConfigProvider;

/**
 * Builds AppServiceKeys from the resolved application and build config, plus a lazy supplier built
 * over the third provider.
 */
public final class ApplicationFactory implements nt0.e_2 {
    private final ow0.a_2 firstProvider;
    private final ow0.a_2 secondProvider;
    private final ow0.a_2 thirdProvider;

    public ApplicationFactory(ow0.a_2 provider, ow0.a_2 provider2, ow0.a_2 provider3) {
        this.firstProvider = provider;
        this.secondProvider = provider2;
        this.thirdProvider = provider3;
    }

    public static ApplicationFactory create(ow0.a_2 provider, ow0.a_2 provider2, ow0.a_2 provider3) {
        return new ApplicationFactory(provider, provider2, provider3);
    }

    public static AppServiceKeys newInstance(Application application, BuildConfigProvider buildConfigProvider, mt0.a_2 supplier) {
        return new AppServiceKeys(application, buildConfigProvider, supplier);
    }

    @Override
    public AppServiceKeys get() {
        // The third provider is wrapped rather than resolved, so its value is obtained only when
        // the supplier is used.
        return newInstance((Application) this.firstProvider.get(), (BuildConfigProvider) this.secondProvider.get(), nt0.d_2.b(this.thirdProvider));
    }
}
