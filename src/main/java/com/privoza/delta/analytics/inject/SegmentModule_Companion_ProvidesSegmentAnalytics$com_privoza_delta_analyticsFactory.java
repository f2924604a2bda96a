/*
 * Creates the Segment Analytics client from three inputs: the Context bound under the
 * ApplicationContext qualifier, the String bound under the SegmentWriteKey qualifier, and a
 * BuildConfigProvider. get() resolves all three providers on every call and passes them to the
 * module companion's providesSegmentAnalytics$com_privoza_delta_analytics, then rejects a null
 * result. The dagger.Reusable scope metadata permits an instance to be reused, but this class
 * holds none itself.
 */
package com.privoza.delta.analytics.inject;

import android.content.Context;

import com.privoza.delta.build.BuildConfigProvider;
import com.segment.analytics.Analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The two qualifier names apply to the Context and String parameters, so only bindings carrying
 * those qualifiers satisfy them.
 */
@ScopeMetadata("dagger.Reusable")
@QualifierMetadata({
    "com.privoza.delta.inject.ApplicationContext",
    "com.privoza.delta.analytics.inject.SegmentWriteKey"
})
@DaggerGenerated
public final class SegmentModule_Companion_ProvidesSegmentAnalytics$com_privoza_delta_analyticsFactory implements Factory<Analytics> {
  private final Provider<Context> contextProvider;

  // The write key arrives as a qualified String from whatever binding carries SegmentWriteKey, and
  // this class passes it on without checking it.
  private final Provider<String> segmentWriteKeyProvider;

  private final Provider<BuildConfigProvider> buildConfigProvider;

  public SegmentModule_Companion_ProvidesSegmentAnalytics$com_privoza_delta_analyticsFactory(
      Provider<Context> contextProvider, Provider<String> segmentWriteKeyProvider,
      Provider<BuildConfigProvider> buildConfigProvider) {
    this.contextProvider = contextProvider;
    this.segmentWriteKeyProvider = segmentWriteKeyProvider;
    this.buildConfigProvider = buildConfigProvider;
  }

  @Override
  public Analytics get() {
    // The providers are queried in argument order: context first, then write key, then build
    // config.
    return providesSegmentAnalytics$com_privoza_delta_analytics(contextProvider.get(), segmentWriteKeyProvider.get(), buildConfigProvider.get());
  }

  public static SegmentModule_Companion_ProvidesSegmentAnalytics$com_privoza_delta_analyticsFactory create(
      Provider<Context> contextProvider, Provider<String> segmentWriteKeyProvider,
      Provider<BuildConfigProvider> buildConfigProvider) {
    return new SegmentModule_Companion_ProvidesSegmentAnalytics$com_privoza_delta_analyticsFactory(contextProvider, segmentWriteKeyProvider, buildConfigProvider);
  }

  public static Analytics providesSegmentAnalytics$com_privoza_delta_analytics(Context context,
      String segmentWriteKey, BuildConfigProvider buildConfigProvider) {
    // checkNotNullFromProvides throws a NullPointerException if the companion method returns null.
    return Preconditions.checkNotNullFromProvides(SegmentModule.Companion.providesSegmentAnalytics$com_privoza_delta_analytics(context, segmentWriteKey, buildConfigProvider));
  }
}
