/*
 * Creates AdobeProfileIdentifyReporter objects for Dagger from an AdobeWrapper. get() resolves the
 * wrapper from its Provider and passes it to the static newInstance, which calls the reporter's
 * constructor.
 */
package com.privoza.delta.analytics.reporter.profileIdentity;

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
public final class AdobeProfileIdentifyReporter_Factory implements Factory<AdobeProfileIdentifyReporter> {
  // The AdobeWrapper is looked up through this Provider on each get() call.
  private final Provider<AdobeWrapper> adobeWrapperProvider;

  public AdobeProfileIdentifyReporter_Factory(Provider<AdobeWrapper> adobeWrapperProvider) {
    this.adobeWrapperProvider = adobeWrapperProvider;
  }

  @Override
  public AdobeProfileIdentifyReporter get() {
    // The factory keeps no instance, so every call returns a new reporter.
    return newInstance(adobeWrapperProvider.get());
  }

  public static AdobeProfileIdentifyReporter_Factory create(
      Provider<AdobeWrapper> adobeWrapperProvider) {
    return new AdobeProfileIdentifyReporter_Factory(adobeWrapperProvider);
  }

  // Lets a caller that already holds an AdobeWrapper build the reporter without a Provider.
  public static AdobeProfileIdentifyReporter newInstance(AdobeWrapper adobeWrapper) {
    return new AdobeProfileIdentifyReporter(adobeWrapper);
  }
}
