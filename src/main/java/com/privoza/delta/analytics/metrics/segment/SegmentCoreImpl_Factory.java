/*
 * Dagger factory that builds SegmentCoreImpl from a Context, a Segment Analytics client, a
 * LocalyticsWrapper and SharedPreferences. The qualifier metadata records ApplicationContext as a
 * qualifier used by this binding's dependencies, so the graph must supply a binding under that
 * qualifier before this factory can be wired. get() resolves the four providers in parameter order
 * and newInstance hands them to the constructor; the factory holds no instance between calls.
 */
package com.privoza.delta.analytics.metrics.segment;

import android.content.Context;
import android.content.SharedPreferences;

import com.privoza.delta.analytics.metrics.localytics.LocalyticsWrapper;
import com.segment.analytics.Analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("com.privoza.delta.inject.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SegmentCoreImpl_Factory implements Factory<SegmentCoreImpl> {
  private final Provider<Context> appContextProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<LocalyticsWrapper> localyticsWrapperProvider;

  // SharedPreferences handed to SegmentCoreImpl; which preferences file it is depends on how the
  // graph binds this type.
  private final Provider<SharedPreferences> sharedPrefsProvider;

  public SegmentCoreImpl_Factory(Provider<Context> appContextProvider,
      Provider<Analytics> analyticsProvider,
      Provider<LocalyticsWrapper> localyticsWrapperProvider,
      Provider<SharedPreferences> sharedPrefsProvider) {
    this.appContextProvider = appContextProvider;
    this.analyticsProvider = analyticsProvider;
    this.localyticsWrapperProvider = localyticsWrapperProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  @Override
  public SegmentCoreImpl get() {
    // Argument order must match the constructor: Context, Analytics, LocalyticsWrapper,
    // SharedPreferences.
    return newInstance(appContextProvider.get(), analyticsProvider.get(), localyticsWrapperProvider.get(), sharedPrefsProvider.get());
  }

  public static SegmentCoreImpl_Factory create(Provider<Context> appContextProvider,
      Provider<Analytics> analyticsProvider,
      Provider<LocalyticsWrapper> localyticsWrapperProvider,
      Provider<SharedPreferences> sharedPrefsProvider) {
    return new SegmentCoreImpl_Factory(appContextProvider, analyticsProvider, localyticsWrapperProvider, sharedPrefsProvider);
  }

  public static SegmentCoreImpl newInstance(Context appContext, Analytics analytics,
      LocalyticsWrapper localyticsWrapper, SharedPreferences sharedPrefs) {
    return new SegmentCoreImpl(appContext, analytics, localyticsWrapper, sharedPrefs);
  }
}
