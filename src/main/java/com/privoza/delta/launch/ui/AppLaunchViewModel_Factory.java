/*
 * Supplies AppLaunchViewModel objects by resolving an AppLaunchInteractor, a Boolean splash flag
 * and a DcgConfigRepository from Providers on every get() call. It then hands those values to
 * newInstance(), which calls the constructor. The factory keeps nothing but the three providers,
 * so it never reuses a view model.
 */
package com.privoza.delta.launch.ui;

import com.privoza.delta.common.launch.AppLaunchInteractor;
import com.privoza.delta.configuration.repository.DcgConfigRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The scope metadata is empty, so no scope is attached to this binding. Each get() builds a
 * separate view model.
 */
@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppLaunchViewModel_Factory implements Factory<AppLaunchViewModel> {
  private final Provider<AppLaunchInteractor> appLaunchInteractorProvider;

  // The provider hands back a boxed Boolean, which get() unboxes into newInstance's boolean
  // parameter; a null from this provider would throw a NullPointerException there.
  private final Provider<Boolean> showSplashProvider;

  private final Provider<DcgConfigRepository> configRepositoryProvider;

  public AppLaunchViewModel_Factory(Provider<AppLaunchInteractor> appLaunchInteractorProvider,
      Provider<Boolean> showSplashProvider,
      Provider<DcgConfigRepository> configRepositoryProvider) {
    this.appLaunchInteractorProvider = appLaunchInteractorProvider;
    this.showSplashProvider = showSplashProvider;
    this.configRepositoryProvider = configRepositoryProvider;
  }

  @Override
  public AppLaunchViewModel get() {
    // Resolves the interactor first, then the splash flag, then the repository, following the
    // constructor's parameter order.
    return newInstance(appLaunchInteractorProvider.get(), showSplashProvider.get(), configRepositoryProvider.get());
  }

  public static AppLaunchViewModel_Factory create(
      Provider<AppLaunchInteractor> appLaunchInteractorProvider,
      Provider<Boolean> showSplashProvider,
      Provider<DcgConfigRepository> configRepositoryProvider) {
    return new AppLaunchViewModel_Factory(appLaunchInteractorProvider, showSplashProvider, configRepositoryProvider);
  }

  // Takes a primitive boolean for showSplash, so callers that already hold plain values can skip
  // the providers entirely.
  public static AppLaunchViewModel newInstance(AppLaunchInteractor appLaunchInteractor,
      boolean showSplash, DcgConfigRepository configRepository) {
    return new AppLaunchViewModel(appLaunchInteractor, showSplash, configRepository);
  }
}
