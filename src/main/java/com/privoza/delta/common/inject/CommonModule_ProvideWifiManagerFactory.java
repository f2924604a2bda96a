/*
 * Builds a WifiManager from the Application supplied through a Provider, delegating the lookup to
 * CommonModule.provideWifiManager and rejecting a null result. The Application is fetched on each
 * get() call, not when the factory is built.
 */
package com.privoza.delta.common.inject;

import android.app.Application;
import android.net.wifi.WifiManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
public final class CommonModule_ProvideWifiManagerFactory implements Factory<WifiManager> {
  private final Provider<Application> contextProvider;

  public CommonModule_ProvideWifiManagerFactory(Provider<Application> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public WifiManager get() {
    // get() keeps no cached manager: every call asks contextProvider and the module again, so any
    // reuse under the recorded Reusable scope has to come from whatever holds this factory.
    return provideWifiManager(contextProvider.get());
  }

  public static CommonModule_ProvideWifiManagerFactory create(
      Provider<Application> contextProvider) {
    return new CommonModule_ProvideWifiManagerFactory(contextProvider);
  }

  public static WifiManager provideWifiManager(Application context) {
    return Preconditions.checkNotNullFromProvides(CommonModule.provideWifiManager(context));
  }
}
