/*
 * Dagger factory for ProviderProduct that holds three injected providers. get wraps each with
 * ProviderUtils.lazy and passes them in order to createFromProviders, which builds the product.
 */
package app.provider3;

import app.di5.Supplier;
import provider.ProviderUtils;
import dagger.internal.Factory;

public final class ProviderImpl implements Factory {
  private final javax.inject.Provider firstProvider;

  private final javax.inject.Provider secondProvider;

  private final javax.inject.Provider thirdProvider;

  public ProviderImpl(javax.inject.Provider firstProvider2, javax.inject.Provider secondProvider2,
      javax.inject.Provider thirdProvider2) {
    this.firstProvider = firstProvider2;
    this.secondProvider = secondProvider2;
    this.thirdProvider = thirdProvider2;
  }

  public static ProviderImpl create(javax.inject.Provider firstProvider2, javax.inject.Provider secondProvider2,
      javax.inject.Provider thirdProvider2) {
    return new ProviderImpl(firstProvider2, secondProvider2, thirdProvider2);
  }

  public static ProviderProduct createFromProviders(Supplier firstProvider2,
      Supplier secondProvider2, Supplier thirdProvider2) {
    return new ProviderProduct(firstProvider2, secondProvider2, thirdProvider2);
  }

  @Override
  public ProviderProduct get() {
    // A new ProviderProduct is built on every call. All three arguments share the raw Supplier
    // type, so changing their order here would hand each dependency to the wrong constructor
    // parameter without any compile error.
    return createFromProviders(ProviderUtils.lazy(firstProvider), ProviderUtils.lazy(secondProvider), ProviderUtils.lazy(thirdProvider));
  }
}
