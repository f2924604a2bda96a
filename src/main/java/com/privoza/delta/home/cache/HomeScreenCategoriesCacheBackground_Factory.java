/*
 * Supplies HomeScreenCategoriesCacheBackground instances by pairing a HomeScreenCategoriesCache
 * with a FeatureFlagReader. The constructor or create keeps the two providers unresolved. Each get
 * resolves both and passes the results to newInstance, which calls the constructor. No state is
 * shared between calls, so every get returns a separate background object.
 */
package com.privoza.delta.home.cache;

import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.home.HomeScreenCategoriesCache;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The scope metadata here is empty, unlike the ApplicationScope recorded on the cache factory.
 * This factory itself holds nothing between calls.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomeScreenCategoriesCacheBackground_Factory implements Factory<HomeScreenCategoriesCacheBackground> {
  private final Provider<HomeScreenCategoriesCache> homeScreenCategoriesCacheProvider;

  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  public HomeScreenCategoriesCacheBackground_Factory(
      Provider<HomeScreenCategoriesCache> homeScreenCategoriesCacheProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider) {
    this.homeScreenCategoriesCacheProvider = homeScreenCategoriesCacheProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
  }

  @Override
  public HomeScreenCategoriesCacheBackground get() {
    // The cache is resolved before the flag reader. An exception from either provider stops
    // construction, and nothing is returned.
    return newInstance(homeScreenCategoriesCacheProvider.get(), featureFlagReaderProvider.get());
  }

  public static HomeScreenCategoriesCacheBackground_Factory create(
      Provider<HomeScreenCategoriesCache> homeScreenCategoriesCacheProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider) {
    return new HomeScreenCategoriesCacheBackground_Factory(homeScreenCategoriesCacheProvider, featureFlagReaderProvider);
  }

  // This static path skips the providers entirely and is also the one get ends in. Both parameter
  // types differ, so swapping the arguments is a compile error rather than a miswiring.
  public static HomeScreenCategoriesCacheBackground newInstance(
      HomeScreenCategoriesCache homeScreenCategoriesCache, FeatureFlagReader featureFlagReader) {
    return new HomeScreenCategoriesCacheBackground(homeScreenCategoriesCache, featureFlagReader);
  }
}
