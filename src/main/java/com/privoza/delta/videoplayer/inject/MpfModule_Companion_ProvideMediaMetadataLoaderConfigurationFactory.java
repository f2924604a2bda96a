/*
 * Dagger factory that assembles a MediaMetadataLoaderConfiguration.Builder, not a finished
 * configuration. It draws on six inputs: the Application, MpfConfiguration, UserAgentProvider,
 * FeatureFlagReader, CcpaRepository and a device id string. The @QualifierMetadata entry records
 * that the String input is the one bound under the DeviceId qualifier, which keeps it apart from
 * other String bindings. get() reads all six providers and forwards the values to the static
 * provideMediaMetadataLoaderConfiguration, which delegates to MpfModule.Companion and rejects
 * null. The binding is unscoped, so each get() returns whatever a new module call produces.
 */
package com.privoza.delta.videoplayer.inject;

import android.app.Application;

import com.privoza.delta.analytics.ccpa.CcpaRepository;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.network.UserAgentProvider;
import com.privoza.delta.videoplayer.mpf.MpfConfiguration;
import com.valroto.android.video.player.args.MediaMetadataLoaderConfiguration;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata({
    "com.privoza.delta.common.inject.DeviceId"
})
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MpfModule_Companion_ProvideMediaMetadataLoaderConfigurationFactory implements Factory<MediaMetadataLoaderConfiguration.Builder> {
  private final Provider<Application> appProvider;

  private final Provider<MpfConfiguration> configurationProvider;

  // Supplies a UserAgentProvider object, and the module receives that object rather than a
  // user-agent string.
  private final Provider<UserAgentProvider> userAgentProvider;

  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  private final Provider<CcpaRepository> ccpaRepositoryProvider;

  // Device id bound under the DeviceId qualifier; the MpfConfiguration factory takes a
  // DeviceIdUUID-qualified string instead, so the two strings come from separate bindings.
  private final Provider<String> deviceIdProvider;

  // Only stores the providers; no input is resolved until get() runs.
  public MpfModule_Companion_ProvideMediaMetadataLoaderConfigurationFactory(
      Provider<Application> appProvider, Provider<MpfConfiguration> configurationProvider,
      Provider<UserAgentProvider> userAgentProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<CcpaRepository> ccpaRepositoryProvider, Provider<String> deviceIdProvider) {
    this.appProvider = appProvider;
    this.configurationProvider = configurationProvider;
    this.userAgentProvider = userAgentProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
    this.ccpaRepositoryProvider = ccpaRepositoryProvider;
    this.deviceIdProvider = deviceIdProvider;
  }

  @Override
  public MediaMetadataLoaderConfiguration.Builder get() {
    // All six providers are read left to right on every call, so a provider that throws stops the
    // call before the module runs.
    return provideMediaMetadataLoaderConfiguration(appProvider.get(), configurationProvider.get(), userAgentProvider.get(), featureFlagReaderProvider.get(), ccpaRepositoryProvider.get(), deviceIdProvider.get());
  }

  public static MpfModule_Companion_ProvideMediaMetadataLoaderConfigurationFactory create(
      Provider<Application> appProvider, Provider<MpfConfiguration> configurationProvider,
      Provider<UserAgentProvider> userAgentProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<CcpaRepository> ccpaRepositoryProvider, Provider<String> deviceIdProvider) {
    return new MpfModule_Companion_ProvideMediaMetadataLoaderConfigurationFactory(appProvider, configurationProvider, userAgentProvider, featureFlagReaderProvider, ccpaRepositoryProvider, deviceIdProvider);
  }

  public static MediaMetadataLoaderConfiguration.Builder provideMediaMetadataLoaderConfiguration(
      Application app, MpfConfiguration configuration, UserAgentProvider userAgentProvider,
      FeatureFlagReader featureFlagReader, CcpaRepository ccpaRepository, String deviceId) {
    // Throws NullPointerException if the module returns a null builder.
    return Preconditions.checkNotNullFromProvides(MpfModule.Companion.provideMediaMetadataLoaderConfiguration(app, configuration, userAgentProvider, featureFlagReader, ccpaRepository, deviceId));
  }
}
