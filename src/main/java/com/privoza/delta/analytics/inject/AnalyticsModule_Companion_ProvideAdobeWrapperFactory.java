/*
 * Supplies the AdobeWrapper returned by AnalyticsModule.Companion.provideAdobeWrapper(), with no
 * inputs. create() returns a single, lazily built factory, and get() calls the module method anew
 * every time.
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
public final class AnalyticsModule_Companion_ProvideAdobeWrapperFactory implements Factory<AdobeWrapper> {
  @Override
  public AdobeWrapper get() {
    return provideAdobeWrapper();
  }

  public static AnalyticsModule_Companion_ProvideAdobeWrapperFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AdobeWrapper provideAdobeWrapper() {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // consumers never receive a null wrapper from this factory.
    return Preconditions.checkNotNullFromProvides(AnalyticsModule.Companion.provideAdobeWrapper());
  }

  private static final class InstanceHolder {
    private static final AnalyticsModule_Companion_ProvideAdobeWrapperFactory INSTANCE = new AnalyticsModule_Companion_ProvideAdobeWrapperFactory();
  }
}
