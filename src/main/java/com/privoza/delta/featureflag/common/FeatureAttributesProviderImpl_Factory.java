/*
 * Creates FeatureAttributesProviderImpl for Dagger from a single AnalyticsDataProvider. get()
 * fetches that provider's value and passes it to newInstance, which calls the constructor. The
 * binding carries no scope or qualifier, so every call yields a separate instance.
 */
package com.privoza.delta.featureflag.common;

import com.privoza.delta.analytics.data.AnalyticsDataProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FeatureAttributesProviderImpl_Factory implements Factory<FeatureAttributesProviderImpl> {
  /**
   * Despite its name, this field holds the Provider wrapper. The AnalyticsDataProvider itself is
   * only obtained inside get().
   */
  private final Provider<AnalyticsDataProvider> dataProvider;

  public FeatureAttributesProviderImpl_Factory(Provider<AnalyticsDataProvider> dataProvider) {
    this.dataProvider = dataProvider;
  }

  @Override
  public FeatureAttributesProviderImpl get() {
    return newInstance(dataProvider.get());
  }

  public static FeatureAttributesProviderImpl_Factory create(
      Provider<AnalyticsDataProvider> dataProvider) {
    return new FeatureAttributesProviderImpl_Factory(dataProvider);
  }

  public static FeatureAttributesProviderImpl newInstance(AnalyticsDataProvider dataProvider) {
    return new FeatureAttributesProviderImpl(dataProvider);
  }
}
