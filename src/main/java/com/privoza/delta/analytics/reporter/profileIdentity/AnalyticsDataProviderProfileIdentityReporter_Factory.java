/*
 * Creates AnalyticsDataProviderProfileIdentityReporter objects for Dagger from an
 * AnalyticsDataProvider. get() resolves that provider through its Provider field and hands it to
 * the static newInstance. newInstance calls the reporter's constructor and can also be used
 * directly.
 */
package com.privoza.delta.analytics.reporter.profileIdentity;

import com.privoza.delta.analytics.data.AnalyticsDataProvider;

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
public final class AnalyticsDataProviderProfileIdentityReporter_Factory implements Factory<AnalyticsDataProviderProfileIdentityReporter> {
  // A Provider of an AnalyticsDataProvider, read on each get(); the field name does not establish
  // that the same AnalyticsDataProvider comes back each time.
  private final Provider<AnalyticsDataProvider> sharedAnalyticsDataProvider;

  public AnalyticsDataProviderProfileIdentityReporter_Factory(
      Provider<AnalyticsDataProvider> sharedAnalyticsDataProvider) {
    this.sharedAnalyticsDataProvider = sharedAnalyticsDataProvider;
  }

  @Override
  public AnalyticsDataProviderProfileIdentityReporter get() {
    // Builds a new reporter on every call around whatever the provider returns.
    return newInstance(sharedAnalyticsDataProvider.get());
  }

  public static AnalyticsDataProviderProfileIdentityReporter_Factory create(
      Provider<AnalyticsDataProvider> sharedAnalyticsDataProvider) {
    return new AnalyticsDataProviderProfileIdentityReporter_Factory(sharedAnalyticsDataProvider);
  }

  // Passes the data provider straight to the reporter's constructor, with no null check.
  public static AnalyticsDataProviderProfileIdentityReporter newInstance(
      AnalyticsDataProvider sharedAnalyticsDataProvider) {
    return new AnalyticsDataProviderProfileIdentityReporter(sharedAnalyticsDataProvider);
  }
}
