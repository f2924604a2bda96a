/*
 * Provides SegmentCore by calling the static provideSegmentCore$com_privoza_delta_analytics on
 * SegmentModule rather than on its Companion. A BuildConfigProvider and a concrete SegmentCoreImpl
 * are each pulled from their own provider on every get(). The module method receives both, and its
 * non-null result is returned under the SegmentCore interface type.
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
public final class SegmentModule_ProvideSegmentCore$com_privoza_delta_analyticsFactory implements Factory<SegmentCore> {
  private final Provider<BuildConfigProvider> buildConfigProvider;

  /**
   * This provider yields the concrete SegmentCoreImpl. The module method receives it alongside the
   * build config and decides what is exposed as SegmentCore.
   */
  private final Provider<SegmentCoreImpl> segmentCoreProvider;

  public SegmentModule_ProvideSegmentCore$com_privoza_delta_analyticsFactory(
      Provider<BuildConfigProvider> buildConfigProvider,
      Provider<SegmentCoreImpl> segmentCoreProvider) {
    this.buildConfigProvider = buildConfigProvider;
    this.segmentCoreProvider = segmentCoreProvider;
  }

  @Override
  public SegmentCore get() {
    // Neither dependency is resolved until this call, and both are resolved again on every call.
    return provideSegmentCore$com_privoza_delta_analytics(buildConfigProvider.get(), segmentCoreProvider.get());
  }

  public static SegmentModule_ProvideSegmentCore$com_privoza_delta_analyticsFactory create(
      Provider<BuildConfigProvider> buildConfigProvider,
      Provider<SegmentCoreImpl> segmentCoreProvider) {
    // create wires the two providers exactly as the constructor does and adds no other behaviour.
    return new SegmentModule_ProvideSegmentCore$com_privoza_delta_analyticsFactory(buildConfigProvider, segmentCoreProvider);
  }

  public static SegmentCore provideSegmentCore$com_privoza_delta_analytics(
      BuildConfigProvider buildConfigProvider, SegmentCoreImpl segmentCoreImpl) {
    // A null from the module method becomes a NullPointerException here instead of a null
    // SegmentCore.
    return Preconditions.checkNotNullFromProvides(SegmentModule.provideSegmentCore$com_privoza_delta_analytics(buildConfigProvider, segmentCoreImpl));
  }
}
