/*
 * Produces DiscoveryServer instances from providers of the platform ConnectivityManager and
 * WifiManager, plus a FrontDoorPlugin, FeatureFlagReader, ProfileAccountInteractor and
 * SchedulerProvider. The constructor and create only keep the providers. Each get() resolves all
 * six and passes them through newInstance to the DiscoveryServer constructor. Unlike the prompt
 * factories above, its recorded scope is the application scope.
 */
package com.privoza.delta.discovery.server;

import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import com.privoza.delta.common.FrontDoorPlugin;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.profile.ProfileAccountInteractor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The application scope is recorded only as metadata. get() itself creates a fresh DiscoveryServer
 * on every call, so having a single shared server depends on whoever holds this factory.
 */
@ScopeMetadata("com.privoza.delta.inject.ApplicationScope")
@QualifierMetadata
@DaggerGenerated
public final class DiscoveryServer_Factory implements Factory<DiscoveryServer> {
  private final Provider<ConnectivityManager> connectivityManagerProvider;

  private final Provider<WifiManager> wifiManagerProvider;

  private final Provider<FrontDoorPlugin> frontDoorPluginProvider;

  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  /**
   * The field name differs from its type, but it holds the ProfileAccountInteractor provider,
   * whose value is passed to the server as profileAccountInteractor.
   */
  private final Provider<ProfileAccountInteractor> profileInteractorProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public DiscoveryServer_Factory(Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<WifiManager> wifiManagerProvider,
      Provider<FrontDoorPlugin> frontDoorPluginProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<ProfileAccountInteractor> profileInteractorProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.connectivityManagerProvider = connectivityManagerProvider;
    this.wifiManagerProvider = wifiManagerProvider;
    this.frontDoorPluginProvider = frontDoorPluginProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
    this.profileInteractorProvider = profileInteractorProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public DiscoveryServer get() {
    // The system services and the other dependencies are fetched in argument order at call time. A
    // failure in any provider stops the server from being built.
    return newInstance(connectivityManagerProvider.get(), wifiManagerProvider.get(), frontDoorPluginProvider.get(), featureFlagReaderProvider.get(), profileInteractorProvider.get(), schedulerProvider.get());
  }

  public static DiscoveryServer_Factory create(
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<WifiManager> wifiManagerProvider,
      Provider<FrontDoorPlugin> frontDoorPluginProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<ProfileAccountInteractor> profileInteractorProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new DiscoveryServer_Factory(connectivityManagerProvider, wifiManagerProvider, frontDoorPluginProvider, featureFlagReaderProvider, profileInteractorProvider, schedulerProvider);
  }

  /**
   * Builds a server directly from values already obtained, for callers that bypass the providers.
   */
  public static DiscoveryServer newInstance(ConnectivityManager connectivityManager,
      WifiManager wifiManager, FrontDoorPlugin frontDoorPlugin,
      FeatureFlagReader featureFlagReader,
      ProfileAccountInteractor profileAccountInteractor, SchedulerProvider schedulerProvider) {
    return new DiscoveryServer(connectivityManager, wifiManager, frontDoorPlugin, featureFlagReader, profileAccountInteractor, schedulerProvider);
  }
}
