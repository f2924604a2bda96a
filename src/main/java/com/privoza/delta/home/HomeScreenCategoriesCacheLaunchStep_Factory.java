/*
 * Assembles a HomeScreenCategoriesCacheLaunchStep from a categories cache and a feature flag
 * reader. The factory holds one provider for each dependency and resolves both whenever get is
 * called, returning a new launch step each time. create and newInstance offer the same
 * construction as static calls, with and without providers.
 */
package com.privoza.delta.home;

import com.privoza.delta.common.featureflag.FeatureFlagReader;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class HomeScreenCategoriesCacheLaunchStep_Factory implements Factory<HomeScreenCategoriesCacheLaunchStep> {
  // Source of the cache handed to each new step. What scope it has depends on the provider passed
  // in.
  private final Provider<HomeScreenCategoriesCache> homeScreenCategoriesCacheProvider;

  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  public HomeScreenCategoriesCacheLaunchStep_Factory(
      Provider<HomeScreenCategoriesCache> homeScreenCategoriesCacheProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider) {
    this.homeScreenCategoriesCacheProvider = homeScreenCategoriesCacheProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
  }

  @Override
  public HomeScreenCategoriesCacheLaunchStep get() {
    // The cache provider is queried before the feature flag reader. Both values go into the
    // constructor in that order.
    return newInstance(homeScreenCategoriesCacheProvider.get(), featureFlagReaderProvider.get());
  }

  public static HomeScreenCategoriesCacheLaunchStep_Factory create(
      Provider<HomeScreenCategoriesCache> homeScreenCategoriesCacheProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider) {
    return new HomeScreenCategoriesCacheLaunchStep_Factory(homeScreenCategoriesCacheProvider, featureFlagReaderProvider);
  }

  // Builds a step directly from already-resolved dependencies and skips the providers.
  public static HomeScreenCategoriesCacheLaunchStep newInstance(
      HomeScreenCategoriesCache homeScreenCategoriesCache, FeatureFlagReader featureFlagReader) {
    return new HomeScreenCategoriesCacheLaunchStep(homeScreenCategoriesCache, featureFlagReader);
  }
}
