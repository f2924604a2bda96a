/*
 * Supplies the ConnectivityManager obtained from the Application by
 * CommonModule.Companion.provideConnectivityManager. create() keeps the Application provider. Each
 * get() resolves the Application and calls the static provideConnectivityManager, which wraps the
 * module call in a null check.
 */
package com.privoza.delta.common.inject;

import android.app.Application;
import android.net.ConnectivityManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
public final class CommonModule_Companion_ProvideConnectivityManagerFactory implements Factory<ConnectivityManager> {
    private final Provider<Application> contextProvider;

    public CommonModule_Companion_ProvideConnectivityManagerFactory(
            Provider<Application> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public ConnectivityManager get() {
        return provideConnectivityManager(contextProvider.get());
    }

    public static CommonModule_Companion_ProvideConnectivityManagerFactory create(
            Provider<Application> contextProvider) {
        return new CommonModule_Companion_ProvideConnectivityManagerFactory(contextProvider);
    }

    public static ConnectivityManager provideConnectivityManager(Application context) {
        // A null ConnectivityManager from the module is turned into a NullPointerException at this
        // point, so consumers never receive null.
        return Preconditions.checkNotNullFromProvides(CommonModule.Companion.provideConnectivityManager(context));
    }
}
