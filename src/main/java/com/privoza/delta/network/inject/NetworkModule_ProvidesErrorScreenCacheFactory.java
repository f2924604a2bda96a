/*
 * Builds the DalreRoCache-qualified SharedPreferences from the ApplicationContext-qualified
 * Context by calling NetworkModule.providesErrorScreenCache. DaggerNetworkComponentImpl wraps it
 * in SingleCheck and hands the cached preferences to DalreRoHelperImpl_Factory.
 */
package com.privoza.delta.network.inject;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata({
    "com.privoza.delta.network.inject.DalreRoCache",
    "com.privoza.delta.inject.ApplicationContext"
})
@ScopeMetadata("dagger.Reusable")
public final class NetworkModule_ProvidesErrorScreenCacheFactory implements Factory<SharedPreferences> {
  private final Provider<Context> contextProvider;

  public NetworkModule_ProvidesErrorScreenCacheFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // Fetches the context from the provider each time, so the component's bridge asks
    // CommonComponent again on every uncached call.
    return providesErrorScreenCache(contextProvider.get());
  }

  public static NetworkModule_ProvidesErrorScreenCacheFactory create(
      Provider<Context> contextProvider) {
    return new NetworkModule_ProvidesErrorScreenCacheFactory(contextProvider);
  }

  public static SharedPreferences providesErrorScreenCache(Context context) {
    // A null from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(NetworkModule.providesErrorScreenCache(context));
  }
}
