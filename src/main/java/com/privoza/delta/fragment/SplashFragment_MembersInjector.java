/*
 * Dagger members injector that sets SplashFragment's two @Inject fields from providers;
 * SplashFragment.onCreate triggers it through the application component. injectMembers asks each
 * provider for an instance per call and hands it to a static setter, which writes the
 * package-visible field directly.
 */
package com.privoza.delta.fragment;

import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.home.HomeScreenCategoriesCache;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class SplashFragment_MembersInjector implements MembersInjector<SplashFragment> {
  private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;

  private final Provider<HomeScreenCategoriesCache> homeScreenCategoriesCacheProvider;

  public SplashFragment_MembersInjector(
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<HomeScreenCategoriesCache> homeScreenCategoriesCacheProvider) {
    this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
    this.homeScreenCategoriesCacheProvider = homeScreenCategoriesCacheProvider;
  }

  public static MembersInjector<SplashFragment> create(
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<HomeScreenCategoriesCache> homeScreenCategoriesCacheProvider) {
    return new SplashFragment_MembersInjector(dcgConfigRepositoryProvider, homeScreenCategoriesCacheProvider);
  }

  @Override
  public void injectMembers(SplashFragment instance) {
    // The repository is set before the cache; both are needed by the time SplashFragment.onCreate
    // continues.
    injectDcgConfigRepository(instance, dcgConfigRepositoryProvider.get());
    injectHomeScreenCategoriesCache(instance, homeScreenCategoriesCacheProvider.get());
  }

  /**
   * The annotation records which field this setter fills; the setter works because the field is
   * package-visible in the same package.
   */
  @InjectedFieldSignature("com.privoza.delta.fragment.SplashFragment.dcgConfigRepository")
  public static void injectDcgConfigRepository(SplashFragment instance,
      DcgConfigRepository dcgConfigRepository) {
    instance.dcgConfigRepository = dcgConfigRepository;
  }

  @InjectedFieldSignature("com.privoza.delta.fragment.SplashFragment.homeScreenCategoriesCache")
  public static void injectHomeScreenCategoriesCache(SplashFragment instance,
      HomeScreenCategoriesCache homeScreenCategoriesCache) {
    instance.homeScreenCategoriesCache = homeScreenCategoriesCache;
  }
}
