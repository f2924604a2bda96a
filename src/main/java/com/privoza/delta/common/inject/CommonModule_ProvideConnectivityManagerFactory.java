/*
 * Supplies the platform ConnectivityManager by resolving the Application and passing it to
 * CommonModule.provideConnectivityManager, whose result must be non-null before it is returned.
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
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CommonModule_ProvideConnectivityManagerFactory implements Factory<ConnectivityManager> {
  // Kept as a provider, so the Application is looked up on each get() call rather than captured at
  // construction.
  private final Provider<Application> contextProvider;

  public CommonModule_ProvideConnectivityManagerFactory(Provider<Application> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ConnectivityManager get() {
    return provideConnectivityManager(contextProvider.get());
  }

  public static CommonModule_ProvideConnectivityManagerFactory create(
      Provider<Application> contextProvider) {
    return new CommonModule_ProvideConnectivityManagerFactory(contextProvider);
  }

  public static ConnectivityManager provideConnectivityManager(Application context) {
    // A null module result becomes a NullPointerException here, so injected ConnectivityManager
    // references are never null.
    return Preconditions.checkNotNullFromProvides(CommonModule.provideConnectivityManager(context));
  }
}
