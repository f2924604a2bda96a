/*
 * Supplies Android's ConnectivityManager through ProvidersModule.connectivityManager, given the
 * Application from its provider.
 */
package app.di6;

import android.app.Application;
import android.net.ConnectivityManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConnectivityManagerFactory implements Factory<ConnectivityManager> {
  private final Provider<Application> applicationProvider;

  public ConnectivityManagerFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  public static ConnectivityManagerFactory create(Provider<Application> applicationProvider) {
    return new ConnectivityManagerFactory(applicationProvider);
  }

  /**
   * Any null returned by ProvidersModule.connectivityManager is turned into a NullPointerException
   * here, at injection time, rather than at a later use by a consumer.
   */
  public static ConnectivityManager provideConnectivityManager(Application application) {
    return (ConnectivityManager) Preconditions.checkNotNull(ProvidersModule.connectivityManager(application));
  }

  @Override
  public ConnectivityManager get() {
    return provideConnectivityManager((Application) this.applicationProvider.get());
  }
}
