/*
 * Builds a CcpaViewModel.ViewModelFactory from a CcpaRepository, a ScheduledJobManager, a Single
 * yielding the CcpaConfiguration, a SchedulerProvider and a ComscoreWrapper. get() resolves all
 * five providers and passes them to newInstance, which calls the constructor, while create only
 * stores the providers. The ViewModelFactory built here is one of the two inputs that
 * MyAccountModule_ProvidesCcpaViewModelFactory passes to MyAccountModule.providesCcpaViewModel.
 */
package com.privoza.delta.myaccount.ccpa;

import com.privoza.delta.analytics.ccpa.CcpaConfiguration;
import com.privoza.delta.analytics.ccpa.CcpaRepository;
import com.privoza.delta.analytics.metrics.comscore.ComscoreWrapper;
import com.privoza.delta.common.scheduledjobs.ScheduledJobManager;
import com.privoza.delta.common.scheduler.SchedulerProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.reactivex.Single;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.privoza.delta.common.inject.FragmentScope")
public final class CcpaViewModel_ViewModelFactory_Factory implements Factory<CcpaViewModel.ViewModelFactory> {
  private final Provider<CcpaRepository> ccpaRepositoryProvider;

  private final Provider<ScheduledJobManager> scheduledJobManagerProvider;

  /**
   * Holds a Single rather than a configuration; this class never subscribes to it and hands the
   * Single to the ViewModelFactory as it is.
   */
  private final Provider<Single<CcpaConfiguration>> ccpaConfigSourceProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<ComscoreWrapper> comscoreWrapperProvider;

  public CcpaViewModel_ViewModelFactory_Factory(
      Provider<CcpaRepository> ccpaRepositoryProvider,
      Provider<ScheduledJobManager> scheduledJobManagerProvider,
      Provider<Single<CcpaConfiguration>> ccpaConfigSourceProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<ComscoreWrapper> comscoreWrapperProvider) {
    this.ccpaRepositoryProvider = ccpaRepositoryProvider;
    this.scheduledJobManagerProvider = scheduledJobManagerProvider;
    this.ccpaConfigSourceProvider = ccpaConfigSourceProvider;
    this.schedulerProvider = schedulerProvider;
    this.comscoreWrapperProvider = comscoreWrapperProvider;
  }

  @Override
  public CcpaViewModel.ViewModelFactory get() {
    return newInstance(ccpaRepositoryProvider.get(), scheduledJobManagerProvider.get(), ccpaConfigSourceProvider.get(), schedulerProvider.get(), comscoreWrapperProvider.get());
  }

  public static CcpaViewModel_ViewModelFactory_Factory create(
      Provider<CcpaRepository> ccpaRepositoryProvider,
      Provider<ScheduledJobManager> scheduledJobManagerProvider,
      Provider<Single<CcpaConfiguration>> ccpaConfigSourceProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<ComscoreWrapper> comscoreWrapperProvider) {
    return new CcpaViewModel_ViewModelFactory_Factory(ccpaRepositoryProvider, scheduledJobManagerProvider, ccpaConfigSourceProvider, schedulerProvider, comscoreWrapperProvider);
  }

  public static CcpaViewModel.ViewModelFactory newInstance(CcpaRepository ccpaRepository,
      ScheduledJobManager scheduledJobManager,
      Single<CcpaConfiguration> ccpaConfigSource, SchedulerProvider schedulerProvider,
      ComscoreWrapper comscoreWrapper) {
    return new CcpaViewModel.ViewModelFactory(ccpaRepository, scheduledJobManager, ccpaConfigSource, schedulerProvider, comscoreWrapper);
  }
}
