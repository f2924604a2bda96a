/*
 * Supplies Android's WifiManager via ProvidersModule.wifiManager for the Application its provider
 * returns.
 */
package app.di6;

import android.app.Application;
import android.net.wifi.WifiManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WifiManagerFactory implements Factory<WifiManager> {
  private final Provider<Application> applicationProvider;

  public WifiManagerFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  public static WifiManagerFactory create(Provider<Application> applicationProvider) {
    return new WifiManagerFactory(applicationProvider);
  }

  /**
   * A null from the module becomes a NullPointerException here, so anything obtained through this
   * factory is non-null.
   */
  public static WifiManager provideWifiManager(Application application) {
    return (WifiManager) Preconditions.checkNotNull(ProvidersModule.wifiManager(application));
  }

  @Override
  public WifiManager get() {
    return provideWifiManager((Application) this.applicationProvider.get());
  }
}
