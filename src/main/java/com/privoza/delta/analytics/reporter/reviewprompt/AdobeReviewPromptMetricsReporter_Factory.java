/*
 * Builds AdobeReviewPromptMetricsReporter objects from an AdobeWrapper. A Provider of the wrapper
 * is bound once through create() or the constructor. Each get() then takes a wrapper from it and
 * hands it to newInstance, which runs the reporter's constructor.
 */
package com.privoza.delta.analytics.reporter.reviewprompt;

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
public final class AdobeReviewPromptMetricsReporter_Factory implements Factory<AdobeReviewPromptMetricsReporter> {
  // This is the only state, and nothing checks it for null; a null provider fails with a
  // NullPointerException on the first get().
  private final Provider<AdobeWrapper> adobeHelperProvider;

  public AdobeReviewPromptMetricsReporter_Factory(Provider<AdobeWrapper> adobeHelperProvider) {
    this.adobeHelperProvider = adobeHelperProvider;
  }

  @Override
  public AdobeReviewPromptMetricsReporter get() {
    // There is no caching, so each call builds a separate reporter around whatever wrapper the
    // provider returns at that moment.
    return newInstance(adobeHelperProvider.get());
  }

  public static AdobeReviewPromptMetricsReporter_Factory create(
      Provider<AdobeWrapper> adobeHelperProvider) {
    return new AdobeReviewPromptMetricsReporter_Factory(adobeHelperProvider);
  }

  public static AdobeReviewPromptMetricsReporter newInstance(AdobeWrapper adobeHelper) {
    return new AdobeReviewPromptMetricsReporter(adobeHelper);
  }
}
