/*
 * Builds LocalyticsUserProfileMetricsReporter objects from a LocalyticsHelper. create() binds a
 * Provider of the helper. Each get() asks that provider for a helper and passes it through
 * newInstance into the reporter's constructor. newInstance can also be called directly with a
 * helper already in hand.
 */
package com.privoza.delta.analytics.reporter.userprofile;

import com.privoza.delta.analytics.metrics.localytics.LocalyticsHelper;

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
public final class LocalyticsUserProfileMetricsReporter_Factory implements Factory<LocalyticsUserProfileMetricsReporter> {
  // Nothing stored here is null-checked. The provider is read only inside get(), so a missing
  // value shows up there as a NullPointerException.
  private final Provider<LocalyticsHelper> localyticsHelperProvider;

  public LocalyticsUserProfileMetricsReporter_Factory(
      Provider<LocalyticsHelper> localyticsHelperProvider) {
    this.localyticsHelperProvider = localyticsHelperProvider;
  }

  @Override
  public LocalyticsUserProfileMetricsReporter get() {
    // The helper is fetched at call time, not at factory construction. No reporter is cached, so
    // every call returns a new object.
    return newInstance(localyticsHelperProvider.get());
  }

  public static LocalyticsUserProfileMetricsReporter_Factory create(
      Provider<LocalyticsHelper> localyticsHelperProvider) {
    return new LocalyticsUserProfileMetricsReporter_Factory(localyticsHelperProvider);
  }

  public static LocalyticsUserProfileMetricsReporter newInstance(
      LocalyticsHelper localyticsHelper) {
    return new LocalyticsUserProfileMetricsReporter(localyticsHelper);
  }
}
