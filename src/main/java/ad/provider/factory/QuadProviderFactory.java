/*
 * Holds four ValueSource instances and, on each get(), wraps each one with
 * ProviderUtils.asSupplier and passes the four Suppliers, in constructor order, to create. Every
 * get() call therefore builds a new TokenRefreshEffect.
 */
package ad.provider.factory;

import app.di5.Supplier;
import sources.ValueSource;
import wiring.Provider2;
import provider.ProviderUtils;

public final class QuadProviderFactory implements Provider2 {
  private final ValueSource firstProvider;

  private final ValueSource secondProvider;

  private final ValueSource thirdProvider;

  private final ValueSource fourthProvider;

  public QuadProviderFactory(
      ValueSource firstProvider,
      ValueSource secondProvider,
      ValueSource thirdProvider,
      ValueSource fourthProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
  }

  /**
   * Static shortcut that does nothing beyond calling the constructor with the same four arguments.
   */
  public static QuadProviderFactory of(ValueSource firstProvider, ValueSource secondProvider, ValueSource thirdProvider, ValueSource fourthProvider) {
    return new QuadProviderFactory(firstProvider, secondProvider, thirdProvider, fourthProvider);
  }

  /**
   * Builds the effect directly from Suppliers, keeping the argument order.
   */
  public static TokenRefreshEffect create(Supplier firstProvider, Supplier secondProvider, Supplier thirdProvider, Supplier fourthProvider) {
    return new TokenRefreshEffect(firstProvider, secondProvider, thirdProvider, fourthProvider);
  }

  @Override
  public TokenRefreshEffect get() {
    // The argument order must match create's parameters, since the four inputs share a type and a
    // swap would still compile.
    return create(ProviderUtils.asSupplier(firstProvider), ProviderUtils.asSupplier(secondProvider), ProviderUtils.asSupplier(thirdProvider), ProviderUtils.asSupplier(fourthProvider));
  }
}
