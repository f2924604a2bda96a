/*
 * Builds MainViewModel.Factory objects from a FavoritesRepository, an AppLaunchInteractor and a
 * ScreenLoadTracker. The three providers are stored at construction. Every get() asks each of them
 * for a value, in that order, and passes the results to newInstance, which calls the
 * MainViewModel.Factory constructor. Nothing is cached here, so each get() yields a new factory
 * object.
 */
package com.privoza.delta.main;

import com.privoza.delta.common.launch.AppLaunchInteractor;
import com.privoza.delta.eventhandler.screenload.ScreenLoadTracker;
import com.privoza.delta.onboarding.redesign.favorites.FavoritesRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MainViewModel_Factory_Factory implements Factory<MainViewModel.Factory> {
  // The three provider fields map in order onto the three MainViewModel.Factory constructor
  // arguments.
  private final Provider<FavoritesRepository> favoritesRepositoryProvider;

  private final Provider<AppLaunchInteractor> appLaunchInteractorProvider;

  private final Provider<ScreenLoadTracker> screenLoadTrackerProvider;

  public MainViewModel_Factory_Factory(
      Provider<FavoritesRepository> favoritesRepositoryProvider,
      Provider<AppLaunchInteractor> appLaunchInteractorProvider,
      Provider<ScreenLoadTracker> screenLoadTrackerProvider) {
    this.favoritesRepositoryProvider = favoritesRepositoryProvider;
    this.appLaunchInteractorProvider = appLaunchInteractorProvider;
    this.screenLoadTrackerProvider = screenLoadTrackerProvider;
  }

  @Override
  public MainViewModel.Factory get() {
    // The providers are read in the constructor's parameter order, so one that throws stops
    // construction before the later providers are called.
    return newInstance(favoritesRepositoryProvider.get(), appLaunchInteractorProvider.get(), screenLoadTrackerProvider.get());
  }

  public static MainViewModel_Factory_Factory create(
      Provider<FavoritesRepository> favoritesRepositoryProvider,
      Provider<AppLaunchInteractor> appLaunchInteractorProvider,
      Provider<ScreenLoadTracker> screenLoadTrackerProvider) {
    return new MainViewModel_Factory_Factory(favoritesRepositoryProvider, appLaunchInteractorProvider, screenLoadTrackerProvider);
  }

  // Static, so a caller already holding the three dependencies can build the factory without any
  // providers. It adds no checks, so null arguments go straight to the constructor.
  public static MainViewModel.Factory newInstance(FavoritesRepository favoritesRepository,
      AppLaunchInteractor appLaunchInteractor, ScreenLoadTracker screenLoadTracker) {
    return new MainViewModel.Factory(favoritesRepository, appLaunchInteractor, screenLoadTracker);
  }
}
