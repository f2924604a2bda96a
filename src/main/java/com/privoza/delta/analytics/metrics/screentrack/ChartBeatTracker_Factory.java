/*
 * Dagger factory that constructs a ChartBeatTracker from a FrontDoorPlugin, a KeyRing and the
 * Application. The scope metadata is empty, so nothing marks this binding as scoped: each get()
 * resolves all three providers again and returns a new tracker. create() stores the providers, and
 * newInstance is the plain constructor call, the route for building a tracker when the three
 * values are already at hand.
 */
package com.privoza.delta.analytics.metrics.screentrack;

import android.app.Application;

import com.privoza.delta.common.FrontDoorPlugin;
import com.privoza.delta.common.KeyRing;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChartBeatTracker_Factory implements Factory<ChartBeatTracker> {
  private final Provider<FrontDoorPlugin> frontDoorPluginProvider;

  private final Provider<KeyRing> keyRingProvider;

  private final Provider<Application> applicationProvider;

  public ChartBeatTracker_Factory(Provider<FrontDoorPlugin> frontDoorPluginProvider,
      Provider<KeyRing> keyRingProvider, Provider<Application> applicationProvider) {
    this.frontDoorPluginProvider = frontDoorPluginProvider;
    this.keyRingProvider = keyRingProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ChartBeatTracker get() {
    // Providers are queried in constructor order: FrontDoorPlugin, then KeyRing, then Application.
    return newInstance(frontDoorPluginProvider.get(), keyRingProvider.get(), applicationProvider.get());
  }

  public static ChartBeatTracker_Factory create(Provider<FrontDoorPlugin> frontDoorPluginProvider,
      Provider<KeyRing> keyRingProvider, Provider<Application> applicationProvider) {
    return new ChartBeatTracker_Factory(frontDoorPluginProvider, keyRingProvider, applicationProvider);
  }

  public static ChartBeatTracker newInstance(FrontDoorPlugin frontDoorPlugin, KeyRing keyRing,
      Application application) {
    return new ChartBeatTracker(frontDoorPlugin, keyRing, application);
  }
}
