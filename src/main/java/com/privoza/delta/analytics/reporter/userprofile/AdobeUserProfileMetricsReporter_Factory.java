/*
 * Builds AdobeUserProfileMetricsReporter objects from an AdobeWrapper. The factory holds a
 * Provider of the wrapper. Each get() takes one wrapper from it and forwards it to newInstance,
 * which calls the reporter's constructor.
 */
package com.privoza.delta.analytics.reporter.userprofile;

import com.privoza.delta.analytics.metrics.adobe.AdobeWrapper;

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
public final class AdobeUserProfileMetricsReporter_Factory implements Factory<AdobeUserProfileMetricsReporter> {
  // This is the only field, and it is set once. A null provider is not caught here and causes a
  // NullPointerException on the first get().
  private final Provider<AdobeWrapper> adobeWrapperProvider;

  public AdobeUserProfileMetricsReporter_Factory(Provider<AdobeWrapper> adobeWrapperProvider) {
    this.adobeWrapperProvider = adobeWrapperProvider;
  }

  @Override
  public AdobeUserProfileMetricsReporter get() {
    // Each call builds a separate reporter. Whether the wrapper is shared between reporters
    // depends entirely on what the provider returns.
    return newInstance(adobeWrapperProvider.get());
  }

  public static AdobeUserProfileMetricsReporter_Factory create(
      Provider<AdobeWrapper> adobeWrapperProvider) {
    return new AdobeUserProfileMetricsReporter_Factory(adobeWrapperProvider);
  }

  public static AdobeUserProfileMetricsReporter newInstance(AdobeWrapper adobeWrapper) {
    return new AdobeUserProfileMetricsReporter(adobeWrapper);
  }
}
