/*
 * Creates ProfileIdentifyFacade objects for Dagger from four dependencies: a SegmentWrapper, an
 * AdobeWrapper, Android SharedPreferences and an AnalyticsDataProvider. Each one sits behind its
 * own Provider field, and all four are resolved only inside get(). get() passes them to the static
 * newInstance in a fixed order, and that method holds the single constructor call. create() and
 * the public constructor take the four Providers in that same order.
 */
package com.privoza.delta.analytics.reporter.profileIdentity;

import android.content.SharedPreferences;

import com.privoza.delta.analytics.data.AnalyticsDataProvider;
import com.privoza.delta.analytics.metrics.adobe.AdobeWrapper;
import com.privoza.delta.analytics.metrics.segment.SegmentWrapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProfileIdentifyFacade_Factory implements Factory<ProfileIdentifyFacade> {
  // The four Provider fields are set once in the constructor and read only in get().
  private final Provider<SegmentWrapper> segmentWrapperProvider;

  private final Provider<AdobeWrapper> adobeWrapperProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<AnalyticsDataProvider> analyticsDataProvider;

  // Parameter order here must match the field assignments and create(), because two Providers with
  // similar purposes could be swapped without a compile error only if their types matched; here
  // each type differs, so a swap fails at compile time.
  public ProfileIdentifyFacade_Factory(Provider<SegmentWrapper> segmentWrapperProvider,
      Provider<AdobeWrapper> adobeWrapperProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AnalyticsDataProvider> analyticsDataProvider) {
    this.segmentWrapperProvider = segmentWrapperProvider;
    this.adobeWrapperProvider = adobeWrapperProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.analyticsDataProvider = analyticsDataProvider;
  }

  @Override
  public ProfileIdentifyFacade get() {
    // Resolves segment, Adobe, preferences and analytics data in that order, once per call, and
    // returns a new facade each time.
    return newInstance(segmentWrapperProvider.get(), adobeWrapperProvider.get(), sharedPreferencesProvider.get(), analyticsDataProvider.get());
  }

  // Static entry point that takes the four Providers in the same order as the constructor and
  // wraps them in a new factory.
  public static ProfileIdentifyFacade_Factory create(
      Provider<SegmentWrapper> segmentWrapperProvider, Provider<AdobeWrapper> adobeWrapperProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AnalyticsDataProvider> analyticsDataProvider) {
    return new ProfileIdentifyFacade_Factory(segmentWrapperProvider, adobeWrapperProvider, sharedPreferencesProvider, analyticsDataProvider);
  }

  // Argument order must match ProfileIdentifyFacade's constructor: segment wrapper, Adobe wrapper,
  // SharedPreferences, then analytics data provider.
  public static ProfileIdentifyFacade newInstance(SegmentWrapper segmentWrapper,
      AdobeWrapper adobeWrapper, SharedPreferences sharedPreferences,
      AnalyticsDataProvider analyticsDataProvider) {
    return new ProfileIdentifyFacade(segmentWrapper, adobeWrapper, sharedPreferences, analyticsDataProvider);
  }
}
