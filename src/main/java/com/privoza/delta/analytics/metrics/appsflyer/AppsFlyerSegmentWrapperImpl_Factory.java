/*
 * Supplies AppsFlyerSegmentWrapperImpl objects to Dagger from three providers: an
 * application-qualified Context, a BuildConfigProvider and an AnalyticsDataProvider. On each get()
 * the three are resolved and handed to newInstance, which calls the constructor. create wires a
 * factory from providers, while newInstance lets a caller that already holds resolved values build
 * the wrapper directly. No scope is recorded and the factory keeps no instance of its own.
 */
package com.privoza.delta.analytics.metrics.appsflyer;

import android.content.Context;

import com.privoza.delta.analytics.data.AnalyticsDataProvider;
import com.privoza.delta.build.BuildConfigProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata("com.privoza.delta.inject.ApplicationContext")
@ScopeMetadata
public final class AppsFlyerSegmentWrapperImpl_Factory implements Factory<AppsFlyerSegmentWrapperImpl> {
  /**
   * Yields the Context bound under the ApplicationContext qualifier named in QualifierMetadata,
   * not just any Context.
   */
  private final Provider<Context> contextProvider;

  private final Provider<BuildConfigProvider> buildConfigProvider;

  private final Provider<AnalyticsDataProvider> analyticsDataProvider;

  public AppsFlyerSegmentWrapperImpl_Factory(Provider<Context> contextProvider,
      Provider<BuildConfigProvider> buildConfigProvider,
      Provider<AnalyticsDataProvider> analyticsDataProvider) {
    this.contextProvider = contextProvider;
    this.buildConfigProvider = buildConfigProvider;
    this.analyticsDataProvider = analyticsDataProvider;
  }

  @Override
  public AppsFlyerSegmentWrapperImpl get() {
    // All three providers are resolved again on each call and a fresh wrapper is built, so any
    // reuse depends on the providers passed in.
    return newInstance(contextProvider.get(), buildConfigProvider.get(), analyticsDataProvider.get());
  }

  public static AppsFlyerSegmentWrapperImpl_Factory create(Provider<Context> contextProvider,
      Provider<BuildConfigProvider> buildConfigProvider,
      Provider<AnalyticsDataProvider> analyticsDataProvider) {
    return new AppsFlyerSegmentWrapperImpl_Factory(contextProvider, buildConfigProvider, analyticsDataProvider);
  }

  public static AppsFlyerSegmentWrapperImpl newInstance(Context context,
      BuildConfigProvider buildConfigProvider, AnalyticsDataProvider analyticsDataProvider) {
    return new AppsFlyerSegmentWrapperImpl(context, buildConfigProvider, analyticsDataProvider);
  }
}
