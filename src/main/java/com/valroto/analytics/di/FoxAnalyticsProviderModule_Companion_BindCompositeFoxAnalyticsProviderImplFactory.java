/*
 * Supplies a StateProvider. It hands a ProviderUtils.lazy Supplier over the stored provider to
 * FoxAnalyticsProviderModule.Companion.bindCompositeFoxAnalyticsProviderImpl and rejects a null
 * result.
 */
package com.valroto.analytics.di;

import app.analytics6.StateProvider;

import app.di5.Supplier;
import provider.ProviderUtils;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FoxAnalyticsProviderModule_Companion_BindCompositeFoxAnalyticsProviderImplFactory implements Factory<StateProvider> {
  /**
   * Named for a tracker, but its values reach the module method as the foxAnalyticsProvider
   * argument.
   */
  private final Provider trackerImplProvider;

  public FoxAnalyticsProviderModule_Companion_BindCompositeFoxAnalyticsProviderImplFactory(
          Provider trackerImplProvider) {
    this.trackerImplProvider = trackerImplProvider;
  }

  @Override
  public StateProvider get() {
    // The module receives the Supplier itself, so reading the underlying provider is left to that
    // method.
    return bindCompositeFoxAnalyticsProviderImpl(ProviderUtils.lazy(trackerImplProvider));
  }

  public static FoxAnalyticsProviderModule_Companion_BindCompositeFoxAnalyticsProviderImplFactory create(
      Provider trackerImplProvider) {
    // Only stores the provider; nothing is resolved until get runs.
    return new FoxAnalyticsProviderModule_Companion_BindCompositeFoxAnalyticsProviderImplFactory(trackerImplProvider);
  }

  public static StateProvider bindCompositeFoxAnalyticsProviderImpl(Supplier foxAnalyticsProvider) {
    // checkNotNullFromProvides throws NullPointerException on a null return, so get never yields
    // null.
    return Preconditions.checkNotNullFromProvides(
        FoxAnalyticsProviderModule.Companion.bindCompositeFoxAnalyticsProviderImpl(foxAnalyticsProvider));
  }
}
