/*
 * Supplies a StateProvider. It passes a ProviderUtils.lazy Supplier around the stored provider to
 * FoxAnalyticsProviderModule.bindCompositeFoxAnalyticsProviderImpl and returns the result only if
 * it is non-null.
 */
package com.valroto.analytics.di;

import app.analytics6.StateProvider;

import app.di5.Supplier;
import provider.ProviderUtils;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FoxAnalyticsProviderModule_BindCompositeFoxAnalyticsProviderImplFactory implements Factory<StateProvider> {
  /**
   * Named for a tracker, but whatever it yields reaches the module method as its
   * foxAnalyticsProvider argument.
   */
  private final Provider trackerImplProvider;

  public FoxAnalyticsProviderModule_BindCompositeFoxAnalyticsProviderImplFactory(
          Provider trackerImplProvider) {
    this.trackerImplProvider = trackerImplProvider;
  }

  @Override
  public StateProvider get() {
    // The module receives the Supplier wrapper, not a value already taken from the provider.
    return bindCompositeFoxAnalyticsProviderImpl(ProviderUtils.lazy(trackerImplProvider));
  }

  public static FoxAnalyticsProviderModule_BindCompositeFoxAnalyticsProviderImplFactory create(
          Provider trackerImplProvider) {
    return new FoxAnalyticsProviderModule_BindCompositeFoxAnalyticsProviderImplFactory(trackerImplProvider);
  }

  public static StateProvider bindCompositeFoxAnalyticsProviderImpl(Supplier foxAnalyticsProvider) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(
            FoxAnalyticsProviderModule.bindCompositeFoxAnalyticsProviderImpl(foxAnalyticsProvider));
  }
}
