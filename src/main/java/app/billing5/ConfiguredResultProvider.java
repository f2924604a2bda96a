/*
 * Dagger factory for ProductDetailsMapper. Each get builds a new mapper, then sets its
 * StringProvider field through ResultInjector, using a value fetched from the held provider.
 */
package app.billing5;

import com.privoza.delta.common.StringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfiguredResultProvider implements Factory<ProductDetailsMapper> {
  private final Provider<StringProvider> sourceProvider;

  public ConfiguredResultProvider(final Provider<StringProvider> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  public static ConfiguredResultProvider create(final Provider<StringProvider> sourceProvider) {
    return new ConfiguredResultProvider(sourceProvider);
  }

  public static ProductDetailsMapper createTarget() {
    return new ProductDetailsMapper();
  }

  @Override
  public ProductDetailsMapper get() {
    // The string provider is read after the mapper is constructed, at injection time, once per
    // call.
    final var result = createTarget();
    ResultInjector.injectDependency(result, sourceProvider.get());
    return result;
  }
}
