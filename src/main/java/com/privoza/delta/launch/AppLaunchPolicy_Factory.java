/*
 * Dagger Factory that builds an AppLaunchPolicy around an AppLaunchInteractor. The interactor
 * provider is stored at construction and queried only inside get(), which forwards the result to
 * newInstance; each get() makes a new policy because nothing is cached here.
 */
package com.privoza.delta.launch;

import com.privoza.delta.common.launch.AppLaunchInteractor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppLaunchPolicy_Factory implements Factory<AppLaunchPolicy> {
  private final Provider<AppLaunchInteractor> appLaunchInteractorProvider;

  public AppLaunchPolicy_Factory(Provider<AppLaunchInteractor> appLaunchInteractorProvider) {
    this.appLaunchInteractorProvider = appLaunchInteractorProvider;
  }

  @Override
  public AppLaunchPolicy get() {
    // Whether this call receives a shared or a fresh interactor is decided by the provider passed
    // to create(), not by this class.
    return newInstance(appLaunchInteractorProvider.get());
  }

  public static AppLaunchPolicy_Factory create(
      Provider<AppLaunchInteractor> appLaunchInteractorProvider) {
    return new AppLaunchPolicy_Factory(appLaunchInteractorProvider);
  }

  public static AppLaunchPolicy newInstance(AppLaunchInteractor appLaunchInteractor) {
    return new AppLaunchPolicy(appLaunchInteractor);
  }
}
