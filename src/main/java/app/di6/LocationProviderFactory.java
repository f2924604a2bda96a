/*
 * Abstract holder of a static helper that turns a Context into an InternetConnectionState via
 * ProvidersModule.internetConnectionState and throws on a null result.
 */
package app.di6;

import android.content.Context;

import network.connectivity.InternetConnectionState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class LocationProviderFactory implements Factory<InternetConnectionState> {
  public static InternetConnectionState provideLocationProvider(Context context) {
    return (InternetConnectionState) Preconditions.checkNotNull(ProvidersModule.internetConnectionState(context));
  }
}
