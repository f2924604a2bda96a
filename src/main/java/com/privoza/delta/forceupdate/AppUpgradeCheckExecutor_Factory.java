/*
 * Builds AppUpgradeCheckExecutor instances from an AppUpdateInteractor provider and a Context
 * provider. get() takes one value from each and passes them to newInstance, which calls the
 * constructor. No executor is kept, so each get() makes a new one.
 */
package com.privoza.delta.forceupdate;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("com.privoza.delta.inject.ApplicationContext")
@DaggerGenerated
public final class AppUpgradeCheckExecutor_Factory implements Factory<AppUpgradeCheckExecutor> {
  private final Provider<AppUpdateInteractor> appUpdateInteractorProvider;

  private final Provider<Context> contextProvider;

  public AppUpgradeCheckExecutor_Factory(
      Provider<AppUpdateInteractor> appUpdateInteractorProvider, Provider<Context> contextProvider) {
    this.appUpdateInteractorProvider = appUpdateInteractorProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppUpgradeCheckExecutor get() {
    return newInstance(appUpdateInteractorProvider.get(), contextProvider.get());
  }

  public static AppUpgradeCheckExecutor_Factory create(
      Provider<AppUpdateInteractor> appUpdateInteractorProvider, Provider<Context> contextProvider) {
    return new AppUpgradeCheckExecutor_Factory(appUpdateInteractorProvider, contextProvider);
  }

  public static AppUpgradeCheckExecutor newInstance(AppUpdateInteractor appUpdateInteractor,
      Context context) {
    return new AppUpgradeCheckExecutor(appUpdateInteractor, context);
  }
}
