/*
 * Fetches a WifiManager through CommonModule.Companion.provideWifiManager, passing it the
 * Application from the stored provider. Every get() resolves the Application and runs the module
 * method, because the Reusable scope metadata is not acted on inside this class. Preconditions
 * throws NullPointerException on a null manager, so injection sites never receive null.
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
public final class CommonModule_Companion_ProvideWifiManagerFactory implements Factory<WifiManager> {
  private final Provider<Application> contextProvider;

  public CommonModule_Companion_ProvideWifiManagerFactory(Provider<Application> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public WifiManager get() {
    return provideWifiManager(contextProvider.get());
  }

  public static CommonModule_Companion_ProvideWifiManagerFactory create(
      Provider<Application> contextProvider) {
    return new CommonModule_Companion_ProvideWifiManagerFactory(contextProvider);
  }

  /**
   * Static entry point for callers that already hold the Application.
   */
  public static WifiManager provideWifiManager(Application context) {
    return Preconditions.checkNotNullFromProvides(CommonModule.Companion.provideWifiManager(context));
  }
}
