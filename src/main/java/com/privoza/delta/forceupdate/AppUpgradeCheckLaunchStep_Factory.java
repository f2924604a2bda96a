/*
 * Builds AppUpgradeCheckLaunchStep instances. get() asks the AppUpdateInteractor provider and then
 * the CoroutineDispatcherProvider provider for one value each, and passes them to newInstance,
 * which calls the constructor. create only stores the two providers. No step is cached, so every
 * get() builds a new one.
 */
package com.privoza.delta.forceupdate;

import com.privoza.delta.common.scheduler.CoroutineDispatcherProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppUpgradeCheckLaunchStep_Factory implements Factory<AppUpgradeCheckLaunchStep> {
  private final Provider<AppUpdateInteractor> appUpdateInteractorProvider;

  private final Provider<CoroutineDispatcherProvider> coroutineDispatcherProvider;

  public AppUpgradeCheckLaunchStep_Factory(
      Provider<AppUpdateInteractor> appUpdateInteractorProvider,
      Provider<CoroutineDispatcherProvider> coroutineDispatcherProvider) {
    this.appUpdateInteractorProvider = appUpdateInteractorProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public AppUpgradeCheckLaunchStep get() {
    return newInstance(appUpdateInteractorProvider.get(), coroutineDispatcherProvider.get());
  }

  public static AppUpgradeCheckLaunchStep_Factory create(
      Provider<AppUpdateInteractor> appUpdateInteractorProvider,
      Provider<CoroutineDispatcherProvider> coroutineDispatcherProvider) {
    return new AppUpgradeCheckLaunchStep_Factory(appUpdateInteractorProvider, coroutineDispatcherProvider);
  }

  /**
   * Lets a caller that already holds both dependencies construct the step directly, with no
   * providers involved. get() routes through here too, so both paths share one constructor call.
   */
  public static AppUpgradeCheckLaunchStep newInstance(
      AppUpdateInteractor appUpdateInteractor, CoroutineDispatcherProvider coroutineDispatcher) {
    return new AppUpgradeCheckLaunchStep(appUpdateInteractor, coroutineDispatcher);
  }
}
