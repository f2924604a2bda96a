/*
 * Builds an MpfVideoMetricsFacade from the current Fragment and five dependencies wrapped as Lazy
 * values, through the module's provideMpfVideoMetricsFacade. Only the fragment is resolved when
 * get() runs. Profile manager, segment wrapper, telemetry provider, feature flag reader and the
 * profile account interactor are resolved only when the facade first calls get() on the matching
 * Lazy. Each Lazy then returns its cached value.
 */
package com.privoza.delta.watch.ui.app.mpf;

import androidx.fragment.app.Fragment;

import com.privoza.delta.analytics.metrics.segment.SegmentWrapper;
import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider;
import com.privoza.delta.analytics.reporter.MpfVideoMetricsFacade;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.network.ProfileManager;
import com.privoza.delta.profile.ProfileAccountInteractor;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Scope metadata names FragmentScope; this class itself caches no facade and rebuilds one on every
 * get().
 */
@ScopeMetadata("com.privoza.delta.common.inject.FragmentScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MpfWatchModule_ProvideMpfVideoMetricsFacadeFactory implements Factory<MpfVideoMetricsFacade> {
  private final MpfWatchModule module;

  private final Provider<Fragment> fragmentProvider;

  private final Provider<ProfileManager> profileManagerProvider;

  private final Provider<SegmentWrapper> segmentWrapperProvider;

  private final Provider<TelemetryProvider> telemetryProvider;

  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  // Provides a ProfileAccountInteractor; the field name is kept as it stands and does not match
  // the type.
  private final Provider<ProfileAccountInteractor> velsaVioProfileApiRxWrapperProvider;

  public MpfWatchModule_ProvideMpfVideoMetricsFacadeFactory(MpfWatchModule module,
      Provider<Fragment> fragmentProvider, Provider<ProfileManager> profileManagerProvider,
      Provider<SegmentWrapper> segmentWrapperProvider,
      Provider<TelemetryProvider> telemetryProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<ProfileAccountInteractor> velsaVioProfileApiRxWrapperProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.profileManagerProvider = profileManagerProvider;
    this.segmentWrapperProvider = segmentWrapperProvider;
    this.telemetryProvider = telemetryProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
    this.velsaVioProfileApiRxWrapperProvider = velsaVioProfileApiRxWrapperProvider;
  }

  @Override
  public MpfVideoMetricsFacade get() {
    // DoubleCheck.lazy wraps each provider so that it is called at most once per Lazy, with
    // double-checked locking for thread safety. A new set of Lazy wrappers is made on every get().
    // So two facades from two get() calls resolve their dependencies independently, while repeated
    // get() on one facade's Lazy returns the same value.
    return provideMpfVideoMetricsFacade(module, fragmentProvider.get(), DoubleCheck.lazy(profileManagerProvider), DoubleCheck.lazy(segmentWrapperProvider), DoubleCheck.lazy(telemetryProvider), DoubleCheck.lazy(featureFlagReaderProvider), DoubleCheck.lazy(velsaVioProfileApiRxWrapperProvider));
  }

  public static MpfWatchModule_ProvideMpfVideoMetricsFacadeFactory create(MpfWatchModule module,
      Provider<Fragment> fragmentProvider, Provider<ProfileManager> profileManagerProvider,
      Provider<SegmentWrapper> segmentWrapperProvider,
      Provider<TelemetryProvider> telemetryProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<ProfileAccountInteractor> velsaVioProfileApiRxWrapperProvider) {
    return new MpfWatchModule_ProvideMpfVideoMetricsFacadeFactory(module, fragmentProvider, profileManagerProvider, segmentWrapperProvider, telemetryProvider, featureFlagReaderProvider, velsaVioProfileApiRxWrapperProvider);
  }

  // Takes Lazy values instead of instances, so a caller using this method directly can defer or
  // skip resolving any of the five wrapped dependencies.
  public static MpfVideoMetricsFacade provideMpfVideoMetricsFacade(MpfWatchModule instance,
      Fragment fragment, Lazy<ProfileManager> profileManager,
      Lazy<SegmentWrapper> segmentWrapper, Lazy<TelemetryProvider> telemetryProvider,
      Lazy<FeatureFlagReader> featureFlagReader,
      Lazy<ProfileAccountInteractor> velsaVioProfileApiRxWrapper) {
    // A null facade from the module is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideMpfVideoMetricsFacade(fragment, profileManager, segmentWrapper, telemetryProvider, featureFlagReader, velsaVioProfileApiRxWrapper));
  }
}
