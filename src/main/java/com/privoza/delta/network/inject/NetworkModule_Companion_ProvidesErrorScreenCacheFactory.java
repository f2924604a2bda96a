/*
 * Produces the SharedPreferences bound under the DalreRoCache qualifier from a Context qualified
 * as ApplicationContext, as the qualifier metadata lists, by delegating to
 * NetworkModule.Companion.providesErrorScreenCache. The factory holds only the context provider
 * and caches nothing.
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
public final class NetworkModule_Companion_ProvidesErrorScreenCacheFactory implements Factory<SharedPreferences> {
  private final Provider<Context> contextProvider;

  public NetworkModule_Companion_ProvidesErrorScreenCacheFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // Reads the context on every get(), then calls the module.
    return providesErrorScreenCache(contextProvider.get());
  }

  public static NetworkModule_Companion_ProvidesErrorScreenCacheFactory create(
      Provider<Context> contextProvider) {
    return new NetworkModule_Companion_ProvidesErrorScreenCacheFactory(contextProvider);
  }

  // A null SharedPreferences from the module throws NullPointerException instead of reaching the
  // caller.
  public static SharedPreferences providesErrorScreenCache(Context context) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.providesErrorScreenCache(context));
  }
}
