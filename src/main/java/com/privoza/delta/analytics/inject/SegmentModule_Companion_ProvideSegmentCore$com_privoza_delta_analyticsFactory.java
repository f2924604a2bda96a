/*
 * Supplies the SegmentCore binding. get() fetches a BuildConfigProvider and a SegmentCoreImpl from
 * their providers and hands both to the module companion's
 * provideSegmentCore$com_privoza_delta_analytics, which decides which SegmentCore to return. The
 * ApplicationScope named in the scope metadata is not applied inside this class, and get() calls
 * the module every time.
 */
package com.privoza.delta.analytics.inject;

import com.privoza.delta.analytics.metrics.segment.SegmentCore;
import com.privoza.delta.analytics.metrics.segment.SegmentCoreImpl;
import com.privoza.delta.build.BuildConfigProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.privoza.delta.inject.ApplicationScope")
@QualifierMetadata
@DaggerGenerated
public final class SegmentModule_Companion_ProvideSegmentCore$com_privoza_delta_analyticsFactory implements Factory<SegmentCore> {
  /**
   * Both providers are resolved only inside get(), never in the constructor, so building this
   * factory does not yet obtain a SegmentCoreImpl.
   */
  private final Provider<BuildConfigProvider> buildConfigProvider;

  private final Provider<SegmentCoreImpl> segmentCoreProvider;

  public SegmentModule_Companion_ProvideSegmentCore$com_privoza_delta_analyticsFactory(
      Provider<BuildConfigProvider> buildConfigProvider,
      Provider<SegmentCoreImpl> segmentCoreProvider) {
    this.buildConfigProvider = buildConfigProvider;
    this.segmentCoreProvider = segmentCoreProvider;
  }

  @Override
  public SegmentCore get() {
    // Java evaluates arguments left to right, so the build config is obtained before the
    // SegmentCoreImpl.
    return provideSegmentCore$com_privoza_delta_analytics(buildConfigProvider.get(), segmentCoreProvider.get());
  }

  public static SegmentModule_Companion_ProvideSegmentCore$com_privoza_delta_analyticsFactory create(
      Provider<BuildConfigProvider> buildConfigProvider,
      Provider<SegmentCoreImpl> segmentCoreProvider) {
    return new SegmentModule_Companion_ProvideSegmentCore$com_privoza_delta_analyticsFactory(buildConfigProvider, segmentCoreProvider);
  }

  public static SegmentCore provideSegmentCore$com_privoza_delta_analytics(
      BuildConfigProvider buildConfigProvider, SegmentCoreImpl segmentCoreImpl) {
    // A NullPointerException is thrown if the companion method returns null.
    return Preconditions.checkNotNullFromProvides(SegmentModule.Companion.provideSegmentCore$com_privoza_delta_analytics(buildConfigProvider, segmentCoreImpl));
  }
}
