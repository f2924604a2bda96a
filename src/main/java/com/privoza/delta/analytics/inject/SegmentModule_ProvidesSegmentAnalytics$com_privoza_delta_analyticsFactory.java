/*
 * Builds the Segment Analytics client through the static
 * providesSegmentAnalytics$com_privoza_delta_analytics on SegmentModule itself. Its inputs are the
 * ApplicationContext-qualified Context, the SegmentWriteKey-qualified String and a
 * BuildConfigProvider, all held as providers and resolved only when get() runs. The module result
 * passes a non-null check before it is returned, and no instance is stored despite the
 * dagger.Reusable scope metadata.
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

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata({
    "com.privoza.delta.inject.ApplicationContext",
    "com.privoza.delta.analytics.inject.SegmentWriteKey"
})
@DaggerGenerated
public final class SegmentModule_ProvidesSegmentAnalytics$com_privoza_delta_analyticsFactory implements Factory<Analytics> {
  // This Context comes from the binding qualified as ApplicationContext, so it is not just any
  // Context in the graph.
  private final Provider<Context> contextProvider;

  private final Provider<String> segmentWriteKeyProvider;

  private final Provider<BuildConfigProvider> buildConfigProvider;

  public SegmentModule_ProvidesSegmentAnalytics$com_privoza_delta_analyticsFactory(
      Provider<Context> contextProvider, Provider<String> segmentWriteKeyProvider,
      Provider<BuildConfigProvider> buildConfigProvider) {
    this.contextProvider = contextProvider;
    this.segmentWriteKeyProvider = segmentWriteKeyProvider;
    this.buildConfigProvider = buildConfigProvider;
  }

  @Override
  public Analytics get() {
    // Context, write key and build config are fetched in that order and fetched fresh on every
    // call.
    return providesSegmentAnalytics$com_privoza_delta_analytics(contextProvider.get(), segmentWriteKeyProvider.get(), buildConfigProvider.get());
  }

  public static SegmentModule_ProvidesSegmentAnalytics$com_privoza_delta_analyticsFactory create(
      Provider<Context> contextProvider, Provider<String> segmentWriteKeyProvider,
      Provider<BuildConfigProvider> buildConfigProvider) {
    // create takes the same three providers in the same order as the constructor. Swapping the two
    // qualified providers would not type-check for the Context but would for any other String
    // provider.
    return new SegmentModule_ProvidesSegmentAnalytics$com_privoza_delta_analyticsFactory(contextProvider, segmentWriteKeyProvider, buildConfigProvider);
  }

  public static Analytics providesSegmentAnalytics$com_privoza_delta_analytics(Context context,
      String segmentWriteKey, BuildConfigProvider buildConfigProvider) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(SegmentModule.providesSegmentAnalytics$com_privoza_delta_analytics(context, segmentWriteKey, buildConfigProvider));
  }
}
