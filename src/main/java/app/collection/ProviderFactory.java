/*
 * Builds a HomeViewModel.Factory for dependency injection from fourteen stored providers. get
 * calls ProviderUtils.lazy on thirteen of them, which turns each into a Supplier. Only the tenth
 * provider is read right away and cast to NavHeader. The constructor and create only store the
 * providers, and each get call builds a new HomeViewModel.Factory.
 */
package app.collection;

import app.di5.Supplier;
import provider.ProviderUtils;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class ProviderFactory implements Factory {
  private final Provider provider1;

  private final Provider provider2;

  private final Provider provider3;

  private final Provider provider4;

  private final Provider provider5;

  private final Provider provider6;

  private final Provider provider7;

  private final Provider provider8;

  private final Provider provider9;

  private final Provider provider10;

  private final Provider provider11;

  private final Provider provider12;

  private final Provider provider13;

  private final Provider provider14;

  /**
   * Stores the providers without checking them. Their order must match the parameter order of
   * createComponent.
   */
  public ProviderFactory(Provider provider1, Provider provider2, Provider provider3,
      Provider provider4, Provider provider5, Provider provider6,
      Provider provider7, Provider provider8, Provider provider9,
      Provider provider10, Provider provider11, Provider provider12,
      Provider provider13, Provider provider14) {
    this.provider1 = provider1;
    this.provider2 = provider2;
    this.provider3 = provider3;
    this.provider4 = provider4;
    this.provider5 = provider5;
    this.provider6 = provider6;
    this.provider7 = provider7;
    this.provider8 = provider8;
    this.provider9 = provider9;
    this.provider10 = provider10;
    this.provider11 = provider11;
    this.provider12 = provider12;
    this.provider13 = provider13;
    this.provider14 = provider14;
  }

  public static ProviderFactory create(Provider provider1, Provider provider2,
      Provider provider3, Provider provider4, Provider provider5,
      Provider provider6, Provider provider7, Provider provider8,
      Provider provider9, Provider provider10, Provider provider11,
      Provider provider12, Provider provider13, Provider provider14) {
    return new ProviderFactory(provider1, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12, provider13, provider14);
  }

  /**
   * Every dependency except navHeaderController comes in as a Supplier rather than a resolved
   * object. This lets HomeViewModel.Factory choose when to read each value.
   */
  public static HomeViewModel.Factory createComponent(Supplier fragment,
      Supplier homeViewModel,
      Supplier bottomPaddingFragment, Supplier feedAdapter,
      Supplier drawerViewModel,
      Supplier authManager, Supplier cacheManager,
      Supplier appInitManager,
      Supplier mpfMediaInitializer,
      NavHeader navHeaderController, Supplier appLocalConfig,
      Supplier appConfigSource,
      Supplier appConfigRepository,
      Supplier mobileVitalsEventsDecorator) {
    return new HomeViewModel.Factory(fragment, homeViewModel, bottomPaddingFragment, feedAdapter, drawerViewModel, authManager, cacheManager, appInitManager, mpfMediaInitializer, navHeaderController, appLocalConfig, appConfigSource, appConfigRepository, mobileVitalsEventsDecorator);
  }

  @Override
  public HomeViewModel.Factory get() {
    // provider10 is the only one read during get. If it returns something that is not a NavHeader,
    // the cast throws ClassCastException before the factory is built. The other thirteen are
    // passed on as Suppliers made by ProviderUtils.lazy.
    return createComponent(ProviderUtils.lazy(provider1), ProviderUtils.lazy(provider2), ProviderUtils.lazy(provider3), ProviderUtils.lazy(provider4), ProviderUtils.lazy(provider5), ProviderUtils.lazy(provider6), ProviderUtils.lazy(provider7), ProviderUtils.lazy(provider8), ProviderUtils.lazy(provider9), (NavHeader) provider10.get(), ProviderUtils.lazy(provider11), ProviderUtils.lazy(provider12), ProviderUtils.lazy(provider13), ProviderUtils.lazy(provider14));
  }
}
