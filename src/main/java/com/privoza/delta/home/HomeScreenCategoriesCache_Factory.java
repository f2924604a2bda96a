/*
 * Builds HomeScreenCategoriesCache objects from a HomeScreenRepository and a SchedulerProvider.
 * The constructor or create stores the two providers. get pulls one value from each and hands them
 * to newInstance, which runs the cache's constructor. newInstance can also be called directly when
 * both values are already at hand.
 */
package com.privoza.delta.home;

import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.datamanager.repository.home.HomeScreenRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The recorded scope names ApplicationScope, yet get keeps no instance of its own, so each call to
 * get constructs a fresh cache. Any reuse has to come from whatever holds this factory.
 */
@ScopeMetadata("com.privoza.delta.inject.ApplicationScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomeScreenCategoriesCache_Factory implements Factory<HomeScreenCategoriesCache> {
  private final Provider<HomeScreenRepository> homeScreenRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public HomeScreenCategoriesCache_Factory(
      Provider<HomeScreenRepository> homeScreenRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.homeScreenRepositoryProvider = homeScreenRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public HomeScreenCategoriesCache get() {
    // Java evaluates the arguments left to right, so the repository provider is asked first. If
    // either get throws, no cache is built.
    return newInstance(homeScreenRepositoryProvider.get(), schedulerProvider.get());
  }

  public static HomeScreenCategoriesCache_Factory create(
      Provider<HomeScreenRepository> homeScreenRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new HomeScreenCategoriesCache_Factory(homeScreenRepositoryProvider, schedulerProvider);
  }

  public static HomeScreenCategoriesCache newInstance(HomeScreenRepository homeScreenRepository,
      SchedulerProvider schedulerProvider) {
    return new HomeScreenCategoriesCache(homeScreenRepository, schedulerProvider);
  }
}
