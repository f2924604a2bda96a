/*
 * Dagger factory for ContinueWatchingMapper. Its three providers are stored as given. Each get()
 * wraps all three with ProviderUtils.lazy and passes the Suppliers in the same order through
 * create to a new mapper.
 */
package app.continuewatching4;

import app.di5.Supplier;

import provider.ProviderUtils;
import javax.inject.Provider;
import dagger.internal.Factory;


public final class ItemMapperFactory implements Factory {
  private final Provider itemsProvider;

  private final Provider wrapperProvider;

  private final Provider modelProvider;

  public ItemMapperFactory(
      Provider itemsProvider,
      Provider wrapperProvider,
      Provider modelProvider) {
    this.itemsProvider = itemsProvider;
    this.wrapperProvider = wrapperProvider;
    this.modelProvider = modelProvider;
  }

  public static ItemMapperFactory of(
      Provider itemsProvider,
      Provider wrapperProvider,
      Provider modelProvider) {
    return new ItemMapperFactory(itemsProvider, wrapperProvider, modelProvider);
  }

  /**
   * Accepts Suppliers, not providers, and resolves nothing; the argument order items, wrapper,
   * model matches the constructor.
   */
  public static ContinueWatchingMapper create(Supplier itemsProvider, Supplier wrapperProvider, Supplier modelProvider) {
    return new ContinueWatchingMapper(itemsProvider, wrapperProvider, modelProvider);
  }

  @Override
  public ContinueWatchingMapper get() {
    return create(ProviderUtils.lazy(itemsProvider), ProviderUtils.lazy(wrapperProvider), ProviderUtils.lazy(modelProvider));
  }
}
