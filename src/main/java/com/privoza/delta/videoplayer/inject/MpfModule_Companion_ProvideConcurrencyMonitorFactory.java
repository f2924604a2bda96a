/*
 * Dagger factory that builds a ParcelableConcurrencyMonitor from the Android Application and a
 * ClientConfiguration using MpfModule.Companion.provideConcurrencyMonitor. On every call, get()
 * draws both inputs from their providers and routes them through the static
 * provideConcurrencyMonitor, which rejects a null result. The binding carries no scope, so nothing
 * here reuses an earlier monitor.
 */
package com.privoza.delta.videoplayer.inject;

import android.app.Application;

import com.valroto.android.video.player.api.configuration.ClientConfiguration;
import com.valroto.android.video.player.args.ParcelableConcurrencyMonitor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MpfModule_Companion_ProvideConcurrencyMonitorFactory implements Factory<ParcelableConcurrencyMonitor> {
  // Application instance that the module receives as its first argument.
  private final Provider<Application> appProvider;

  private final Provider<ClientConfiguration> configurationProvider;

  public MpfModule_Companion_ProvideConcurrencyMonitorFactory(Provider<Application> appProvider,
      Provider<ClientConfiguration> configurationProvider) {
    this.appProvider = appProvider;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public ParcelableConcurrencyMonitor get() {
    // The Application is read before the configuration, and both are read on every get().
    return provideConcurrencyMonitor(appProvider.get(), configurationProvider.get());
  }

  public static MpfModule_Companion_ProvideConcurrencyMonitorFactory create(
      Provider<Application> appProvider,
      Provider<ClientConfiguration> configurationProvider) {
    return new MpfModule_Companion_ProvideConcurrencyMonitorFactory(appProvider, configurationProvider);
  }

  public static ParcelableConcurrencyMonitor provideConcurrencyMonitor(Application app,
      ClientConfiguration configuration) {
    // A null monitor from the module raises NullPointerException here instead of being injected.
    return Preconditions.checkNotNullFromProvides(MpfModule.Companion.provideConcurrencyMonitor(app, configuration));
  }
}
