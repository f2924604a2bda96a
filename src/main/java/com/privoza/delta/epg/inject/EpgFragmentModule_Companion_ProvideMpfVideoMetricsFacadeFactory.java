/*
 * Builds an MpfVideoMetricsFacade from the Application plus five collaborators, and hands the five
 * over as dagger Lazy wrappers so they are resolved only when the facade first needs them. The
 * work is done by the companion object of EpgFragmentModule.
 */
package com.privoza.delta.epg.inject;

import android.app.Application;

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
 * FragmentScope is recorded as metadata only; get() below does no caching itself and calls the
 * module on every invocation.
 */
@ScopeMetadata("com.privoza.delta.common.inject.FragmentScope")
@QualifierMetadata
@DaggerGenerated
public final class EpgFragmentModule_Companion_ProvideMpfVideoMetricsFacadeFactory implements Factory<MpfVideoMetricsFacade> {
  /**
   * Unlike the other five providers, this one is resolved eagerly on every get().
   */
  private final Provider<Application> contextProvider;

  private final Provider<ProfileManager> profileManagerProvider;

  private final Provider<SegmentWrapper> segmentWrapperProvider;

  private final Provider<TelemetryProvider> telemetryProvider;

  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  /**
   * Bound to ProfileAccountInteractor despite the field's name; it is wrapped in a Lazy like the
   * others.
   */
  private final Provider<ProfileAccountInteractor> velsaVioProfileApiRxWrapperProvider;

  public EpgFragmentModule_Companion_ProvideMpfVideoMetricsFacadeFactory(
      Provider<Application> contextProvider, Provider<ProfileManager> profileManagerProvider,
      Provider<SegmentWrapper> segmentWrapperProvider,
      Provider<TelemetryProvider> telemetryProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<ProfileAccountInteractor> velsaVioProfileApiRxWrapperProvider) {
    this.contextProvider = contextProvider;
    this.profileManagerProvider = profileManagerProvider;
    this.segmentWrapperProvider = segmentWrapperProvider;
    this.telemetryProvider = telemetryProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
    this.velsaVioProfileApiRxWrapperProvider = velsaVioProfileApiRxWrapperProvider;
  }

  @Override
  public MpfVideoMetricsFacade get() {
    // DoubleCheck.lazy wraps each provider so that its get() runs only on the first Lazy.get()
    // call and the value is then reused. A fresh Lazy is made per call, so caching lasts only for
    // one facade. For example, two get() calls produce two Lazy wrappers per dependency, each
    // resolving separately.
    return provideMpfVideoMetricsFacade(contextProvider.get(), DoubleCheck.lazy(profileManagerProvider), DoubleCheck.lazy(segmentWrapperProvider), DoubleCheck.lazy(telemetryProvider), DoubleCheck.lazy(featureFlagReaderProvider), DoubleCheck.lazy(velsaVioProfileApiRxWrapperProvider));
  }

  public static EpgFragmentModule_Companion_ProvideMpfVideoMetricsFacadeFactory create(
      Provider<Application> contextProvider, Provider<ProfileManager> profileManagerProvider,
      Provider<SegmentWrapper> segmentWrapperProvider,
      Provider<TelemetryProvider> telemetryProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<ProfileAccountInteractor> velsaVioProfileApiRxWrapperProvider) {
    return new EpgFragmentModule_Companion_ProvideMpfVideoMetricsFacadeFactory(contextProvider, profileManagerProvider, segmentWrapperProvider, telemetryProvider, featureFlagReaderProvider, velsaVioProfileApiRxWrapperProvider);
  }

  /**
   * Takes Lazy parameters so callers with ready-made Lazy instances can bypass the providers and
   * control when each dependency is resolved.
   */
  public static MpfVideoMetricsFacade provideMpfVideoMetricsFacade(Application context,
      Lazy<ProfileManager> profileManager, Lazy<SegmentWrapper> segmentWrapper,
      Lazy<TelemetryProvider> telemetry, Lazy<FeatureFlagReader> featureFlagReader,
      Lazy<ProfileAccountInteractor> velsaVioProfileApiRxWrapper) {
    // Null from the module becomes a NullPointerException instead of a null facade.
    return Preconditions.checkNotNullFromProvides(EpgFragmentModule.Companion.provideMpfVideoMetricsFacade(context, profileManager, segmentWrapper, telemetry, featureFlagReader, velsaVioProfileApiRxWrapper));
  }
}
