/*
 * Provides an AdobeWrapper through the static AnalyticsModule.provideAdobeWrapper(), unlike
 * AnalyticsModule_Companion_ProvideAdobeWrapperFactory, which calls AnalyticsModule.Companion.
 * create() returns a single, lazily initialized factory, and get() calls the module method on each
 * invocation and keeps nothing.
 */
package com.privoza.delta.analytics.inject;

import com.privoza.delta.analytics.metrics.adobe.AdobeWrapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.privoza.delta.inject.ApplicationScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AnalyticsModule_ProvideAdobeWrapperFactory implements Factory<AdobeWrapper> {
  @Override
  public AdobeWrapper get() {
    return provideAdobeWrapper();
  }

  public static AnalyticsModule_ProvideAdobeWrapperFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AdobeWrapper provideAdobeWrapper() {
    // A null return raises NullPointerException rather than being handed on.
    return Preconditions.checkNotNullFromProvides(AnalyticsModule.provideAdobeWrapper());
  }

  private static final class InstanceHolder {
    private static final AnalyticsModule_ProvideAdobeWrapperFactory INSTANCE = new AnalyticsModule_ProvideAdobeWrapperFactory();
  }
}
