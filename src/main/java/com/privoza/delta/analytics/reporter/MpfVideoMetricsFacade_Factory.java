/*
 * Builds MpfVideoMetricsFacade for Dagger from six providers. Only the Context is resolved when
 * the facade is built. The profile manager, segment wrapper, telemetry provider, feature-flag
 * reader and profile account interactor are each wrapped in a Lazy, so none is created until the
 * facade first calls get() on it. The constructor and create() store the providers in the same
 * order in which newInstance() and the facade's constructor take their arguments.
 */
package com.privoza.delta.analytics.reporter;

import android.content.Context;

import com.privoza.delta.analytics.metrics.segment.SegmentWrapper;
import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.network.ProfileManager;
import com.privoza.delta.profile.ProfileAccountInteractor;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * No scope or qualifiers are recorded, so each request for the facade through the component gets a
 * new instance.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MpfVideoMetricsFacade_Factory implements Factory<MpfVideoMetricsFacade> {
  private final Provider<Context> contextProvider;

  private final Provider<ProfileManager> profileManagerProvider;

  private final Provider<SegmentWrapper> segmentWrapperProvider;

  private final Provider<TelemetryProvider> telemetryProvider;

  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  /**
   * Supplies the ProfileAccountInteractor that the facade receives as its profileClient argument.
   */
  private final Provider<ProfileAccountInteractor> profileClientProvider;

  public MpfVideoMetricsFacade_Factory(
      Provider<Context> contextProvider,
      Provider<ProfileManager> profileManagerProvider,
      Provider<SegmentWrapper> segmentWrapperProvider,
      Provider<TelemetryProvider> telemetryProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<ProfileAccountInteractor> profileClientProvider) {
    this.contextProvider = contextProvider;
    this.profileManagerProvider = profileManagerProvider;
    this.segmentWrapperProvider = segmentWrapperProvider;
    this.telemetryProvider = telemetryProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
    this.profileClientProvider = profileClientProvider;
  }

  /**
   * Each call creates a new facade with five new Lazy wrappers. Each wrapper calls its provider at
   * most once and reuses the result. Two facades from two get() calls therefore share memoized
   * values only if the providers themselves return shared instances.
   */
  @Override
  public MpfVideoMetricsFacade get() {
    return newInstance(
        contextProvider.get(),
        DoubleCheck.lazy(profileManagerProvider),
        DoubleCheck.lazy(segmentWrapperProvider),
        DoubleCheck.lazy(telemetryProvider),
        DoubleCheck.lazy(featureFlagReaderProvider),
        DoubleCheck.lazy(profileClientProvider));
  }

  public static MpfVideoMetricsFacade_Factory create(
      Provider<Context> contextProvider,
      Provider<ProfileManager> profileManagerProvider,
      Provider<SegmentWrapper> segmentWrapperProvider,
      Provider<TelemetryProvider> telemetryProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<ProfileAccountInteractor> profileClientProvider) {
    return new MpfVideoMetricsFacade_Factory(
        contextProvider,
        profileManagerProvider,
        segmentWrapperProvider,
        telemetryProvider,
        featureFlagReaderProvider,
        profileClientProvider);
  }

  /**
   * This static entry bypasses the stored providers, so callers pass a Context and ready Lazy
   * values, for example Lazy wrappers around fixed instances. The argument order must match the
   * facade's constructor, because each slot is a distinct type only by its generic parameter.
   */
  public static MpfVideoMetricsFacade newInstance(
      Context context,
      Lazy<ProfileManager> profileManager,
      Lazy<SegmentWrapper> segmentWrapper,
      Lazy<TelemetryProvider> telemetryProvider,
      Lazy<FeatureFlagReader> featureFlagReader,
      Lazy<ProfileAccountInteractor> profileClient) {
    return new MpfVideoMetricsFacade(
        context,
        profileManager,
        segmentWrapper,
        telemetryProvider,
        featureFlagReader,
        profileClient);
  }
}
