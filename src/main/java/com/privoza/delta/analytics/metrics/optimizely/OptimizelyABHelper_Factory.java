/*
 * Dagger factory that builds an OptimizelyABHelper from a SegmentWrapper and a FeatureFlagReader.
 * Each get() pulls one value from each provider and passes both to newInstance, which calls the
 * constructor, while create() is the static entry point that wires the two providers in. The scope
 * metadata records the application scope, but this class keeps no instance and returns a new
 * helper on every get().
 */
package com.privoza.delta.analytics.metrics.optimizely;

import com.privoza.delta.analytics.metrics.segment.SegmentWrapper;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.privoza.delta.inject.ApplicationScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OptimizelyABHelper_Factory implements Factory<OptimizelyABHelper> {
  private final Provider<SegmentWrapper> segmentWrapperProvider;

  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  public OptimizelyABHelper_Factory(Provider<SegmentWrapper> segmentWrapperProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider) {
    this.segmentWrapperProvider = segmentWrapperProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
  }

  @Override
  public OptimizelyABHelper get() {
    // Arguments are evaluated left to right, so the SegmentWrapper provider is asked before the
    // FeatureFlagReader provider.
    return newInstance(segmentWrapperProvider.get(), featureFlagReaderProvider.get());
  }

  public static OptimizelyABHelper_Factory create(
      Provider<SegmentWrapper> segmentWrapperProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider) {
    return new OptimizelyABHelper_Factory(segmentWrapperProvider, featureFlagReaderProvider);
  }

  public static OptimizelyABHelper newInstance(SegmentWrapper segmentWrapper,
      FeatureFlagReader featureFlagReader) {
    return new OptimizelyABHelper(segmentWrapper, featureFlagReader);
  }
}
