/*
 * Dagger factory for AnalyticsProvider that holds two injected providers. On each get call it
 * wraps both with ProviderUtils.lazy and passes them, in the same order, to a new
 * AnalyticsProvider.
 */
package app.analytics11;

import app.di5.Supplier;
import provider.ProviderUtils;
import dagger.internal.Factory;

public final class AnalyticsProviderFactory implements Factory {
  private final javax.inject.Provider firstProvider;

  private final javax.inject.Provider secondProvider;

  public AnalyticsProviderFactory(javax.inject.Provider firstProvider2,
      javax.inject.Provider secondProvider2) {
    this.firstProvider = firstProvider2;
    this.secondProvider = secondProvider2;
  }

  public static AnalyticsProviderFactory create(javax.inject.Provider firstProvider2,
      javax.inject.Provider secondProvider2) {
    return new AnalyticsProviderFactory(firstProvider2, secondProvider2);
  }

  public static AnalyticsProvider createInstance(Supplier firstProvider2,
      Supplier secondProvider2) {
    return new AnalyticsProvider(firstProvider2, secondProvider2);
  }

  @Override
  public AnalyticsProvider get() {
    // A new instance is built on every call rather than cached, and the first provider always
    // fills the first constructor argument.
    return createInstance(ProviderUtils.lazy(firstProvider), ProviderUtils.lazy(secondProvider));
  }
}
