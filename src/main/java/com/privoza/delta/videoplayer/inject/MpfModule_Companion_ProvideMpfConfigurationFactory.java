/*
 * Dagger factory for MpfConfiguration, the input that the client configuration, Conviva listener
 * and media metadata loader configuration factories in this package all take.
 * MpfModule.Companion.provideMpfConfiguration combines the Application, BuildFlavor,
 * PlayerErrorProvider, SegmentWrapper, AdobePrivacyInteractor, FeatureFlagReader, FrontDoorPlugin
 * and a device id string into that configuration. The device id comes from the binding qualified
 * as DeviceIdUUID. Because the binding is marked ApplicationScope, the component keeps one
 * MpfConfiguration, even though get() calls the module on every invocation.
 */
package com.privoza.delta.videoplayer.inject;

import android.app.Application;

import com.privoza.delta.analytics.adobe.AdobePrivacyInteractor;
import com.privoza.delta.analytics.metrics.segment.SegmentWrapper;
import com.privoza.delta.common.FrontDoorPlugin;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.flavor.BuildFlavor;
import com.privoza.delta.videoplayer.error.PlayerErrorProvider;
import com.privoza.delta.videoplayer.mpf.MpfConfiguration;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@QualifierMetadata({
    "com.privoza.delta.common.inject.DeviceIdUUID"
})
@ScopeMetadata("com.privoza.delta.inject.ApplicationScope")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MpfModule_Companion_ProvideMpfConfigurationFactory implements Factory<MpfConfiguration> {
  private final Provider<Application> appProvider;

  private final Provider<BuildFlavor> buildFlavorProvider;

  // Despite its name, this field holds a Provider of PlayerErrorProvider, and get() reads it like
  // the other providers.
  private final Provider<PlayerErrorProvider> playerErrorProvider;

  private final Provider<SegmentWrapper> segmentWrapperProvider;

  private final Provider<AdobePrivacyInteractor> adobePrivacyInteractorProvider;

  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  private final Provider<FrontDoorPlugin> frontDoorPluginProvider;

  // String bound under DeviceIdUUID; the media metadata loader configuration factory takes the
  // DeviceId-qualified string instead, so the two values need not match.
  private final Provider<String> deviceIdProvider;

  // Only stores the eight providers and reads none of them, so building the factory does not
  // construct any of its inputs.
  public MpfModule_Companion_ProvideMpfConfigurationFactory(Provider<Application> appProvider,
      Provider<BuildFlavor> buildFlavorProvider,
      Provider<PlayerErrorProvider> playerErrorProvider,
      Provider<SegmentWrapper> segmentWrapperProvider,
      Provider<AdobePrivacyInteractor> adobePrivacyInteractorProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<FrontDoorPlugin> frontDoorPluginProvider, Provider<String> deviceIdProvider) {
    this.appProvider = appProvider;
    this.buildFlavorProvider = buildFlavorProvider;
    this.playerErrorProvider = playerErrorProvider;
    this.segmentWrapperProvider = segmentWrapperProvider;
    this.adobePrivacyInteractorProvider = adobePrivacyInteractorProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
    this.frontDoorPluginProvider = frontDoorPluginProvider;
    this.deviceIdProvider = deviceIdProvider;
  }

  @Override
  public MpfConfiguration get() {
    // All eight inputs are resolved on each call in parameter order; if any provider throws, the
    // module method is never reached.
    return provideMpfConfiguration(appProvider.get(), buildFlavorProvider.get(), playerErrorProvider.get(), segmentWrapperProvider.get(), adobePrivacyInteractorProvider.get(), featureFlagReaderProvider.get(), frontDoorPluginProvider.get(), deviceIdProvider.get());
  }

  public static MpfModule_Companion_ProvideMpfConfigurationFactory create(
      Provider<Application> appProvider, Provider<BuildFlavor> buildFlavorProvider,
      Provider<PlayerErrorProvider> playerErrorProvider,
      Provider<SegmentWrapper> segmentWrapperProvider,
      Provider<AdobePrivacyInteractor> adobePrivacyInteractorProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<FrontDoorPlugin> frontDoorPluginProvider, Provider<String> deviceIdProvider) {
    // create() just calls the constructor, with the same parameter order.
    return new MpfModule_Companion_ProvideMpfConfigurationFactory(appProvider, buildFlavorProvider, playerErrorProvider, segmentWrapperProvider, adobePrivacyInteractorProvider, featureFlagReaderProvider, frontDoorPluginProvider, deviceIdProvider);
  }

  public static MpfConfiguration provideMpfConfiguration(Application app, BuildFlavor buildFlavor,
      PlayerErrorProvider playerErrorProvider, SegmentWrapper segmentWrapper,
      AdobePrivacyInteractor adobePrivacyInteractor, FeatureFlagReader featureFlagReader,
      FrontDoorPlugin frontDoorPlugin, String deviceId) {
    // A null MpfConfiguration from the module ends in NullPointerException, so the factories that
    // depend on it never receive null from here.
    return Preconditions.checkNotNullFromProvides(MpfModule.Companion.provideMpfConfiguration(app, buildFlavor, playerErrorProvider, segmentWrapper, adobePrivacyInteractor, featureFlagReader, frontDoorPlugin, deviceId));
  }
}
