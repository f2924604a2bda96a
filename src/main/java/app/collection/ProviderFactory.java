package app.collection;

import app.di5.Supplier;
import providers.Provider2;
import provider.ProviderUtils;

/**
 * Dependency-injection factory that builds HomeViewModel.Factory from fourteen providers, given in
 * the same order as the factory's constructor arguments.
 */
public final class ProviderFactory implements Provider2 {
  private final injection.Provider2 provider1;

  private final injection.Provider2 provider2;

  private final injection.Provider2 provider3;

  private final injection.Provider2 provider4;

  private final injection.Provider2 provider5;

  private final injection.Provider2 provider6;

  private final injection.Provider2 provider7;

  private final injection.Provider2 provider8;

  private final injection.Provider2 provider9;

  private final injection.Provider2 provider10;

  private final injection.Provider2 provider11;

  private final injection.Provider2 provider12;

  private final injection.Provider2 provider13;

  private final injection.Provider2 provider14;

  public ProviderFactory(injection.Provider2 provider1, injection.Provider2 provider2, injection.Provider2 provider3,
      injection.Provider2 provider4, injection.Provider2 provider5, injection.Provider2 provider6,
      injection.Provider2 provider7, injection.Provider2 provider8, injection.Provider2 provider9,
      injection.Provider2 provider10, injection.Provider2 provider11, injection.Provider2 provider12,
      injection.Provider2 provider13, injection.Provider2 provider14) {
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

  /**
   * Static entry point equivalent to the constructor, so generated graphs can build the factory
   * without calling new directly.
   */
  public static ProviderFactory create(injection.Provider2 provider1, injection.Provider2 provider2,
      injection.Provider2 provider3, injection.Provider2 provider4, injection.Provider2 provider5,
      injection.Provider2 provider6, injection.Provider2 provider7, injection.Provider2 provider8,
      injection.Provider2 provider9, injection.Provider2 provider10, injection.Provider2 provider11,
      injection.Provider2 provider12, injection.Provider2 provider13, injection.Provider2 provider14) {
    return new ProviderFactory(provider1, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12, provider13, provider14);
  }

  /**
   * Arguments are positional. Passing two Supplier parameters in swapped order still compiles but
   * wires the wrong dependency.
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

  /**
   * Each call builds a new HomeViewModel.Factory. Nothing is cached here.
   */
  @Override
  public HomeViewModel.Factory get() {
    // Every dependency except provider10 is wrapped lazily, so it is resolved only when the view
    // model first asks for it. The nav header is resolved right away on each call, and the cast
    // fails if provider10 yields something other than a NavHeader.
    return createComponent(ProviderUtils.lazy(provider1), ProviderUtils.lazy(provider2), ProviderUtils.lazy(provider3), ProviderUtils.lazy(provider4), ProviderUtils.lazy(provider5), ProviderUtils.lazy(provider6), ProviderUtils.lazy(provider7), ProviderUtils.lazy(provider8), ProviderUtils.lazy(provider9), (NavHeader) provider10.get(), ProviderUtils.lazy(provider11), ProviderUtils.lazy(provider12), ProviderUtils.lazy(provider13), ProviderUtils.lazy(provider14));
  }
}
