/*
 * Supplies the SharedPreferences qualified as AppSessionDataPersistence, obtained from the
 * Application through CommonModule.Companion. create() keeps the Application provider. Each get()
 * resolves the Application and routes it through the static provider method, which checks the
 * module's result for null.
 */
package com.privoza.delta.common.inject;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Several SharedPreferences bindings appear in this package, and the qualifier named here is what
 * sets this one apart from the others, since they all share one type.
 */
@ScopeMetadata("dagger.Reusable")
@QualifierMetadata({
        "com.privoza.delta.common.inject.AppSessionDataPersistence"
})
@DaggerGenerated
public final class CommonModule_Companion_ProvideAppSessionDataPersistence$com_privoza_delta_commonFactory implements Factory<SharedPreferences> {
    private final Provider<Application> appProvider;

    public CommonModule_Companion_ProvideAppSessionDataPersistence$com_privoza_delta_commonFactory(
            Provider<Application> appProvider) {
        this.appProvider = appProvider;
    }

    @Override
    public SharedPreferences get() {
        return provideAppSessionDataPersistence$com_privoza_delta_common(appProvider.get());
    }

    public static CommonModule_Companion_ProvideAppSessionDataPersistence$com_privoza_delta_commonFactory create(
            Provider<Application> appProvider) {
        return new CommonModule_Companion_ProvideAppSessionDataPersistence$com_privoza_delta_commonFactory(appProvider);
    }

    public static SharedPreferences provideAppSessionDataPersistence$com_privoza_delta_common(
            Application app) {
        // A null SharedPreferences from the module raises a NullPointerException here rather than
        // being injected.
        return Preconditions.checkNotNullFromProvides(CommonModule.Companion.provideAppSessionDataPersistence$com_privoza_delta_common(app));
    }
}
