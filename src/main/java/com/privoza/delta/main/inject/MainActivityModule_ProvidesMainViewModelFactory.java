/*
 * Supplies a MainViewModel to the Dagger graph: get() takes the activity and a
 * MainViewModel.Factory from their providers and passes them to the static providesMainViewModel,
 * which hands them to MainActivityModule.providesMainViewModel. The constructor and create() only
 * store the two providers, so nothing is resolved until get() is called, and each call asks both
 * providers again.
 */
package com.privoza.delta.main.inject;

import androidx.appcompat.app.AppCompatActivity;

import com.privoza.delta.main.MainViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MainActivityModule_ProvidesMainViewModelFactory implements Factory<MainViewModel> {
  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<MainViewModel.Factory> factoryProvider;

  public MainActivityModule_ProvidesMainViewModelFactory(
      Provider<AppCompatActivity> activityProvider,
      Provider<MainViewModel.Factory> factoryProvider) {
    this.activityProvider = activityProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public MainViewModel get() {
    return providesMainViewModel(activityProvider.get(), factoryProvider.get());
  }

  public static MainActivityModule_ProvidesMainViewModelFactory create(
      Provider<AppCompatActivity> activityProvider,
      Provider<MainViewModel.Factory> factoryProvider) {
    return new MainActivityModule_ProvidesMainViewModelFactory(activityProvider, factoryProvider);
  }

  public static MainViewModel providesMainViewModel(AppCompatActivity activity,
      MainViewModel.Factory factory) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // get() never hands null to the code being injected.
    return Preconditions.checkNotNullFromProvides(MainActivityModule.providesMainViewModel(activity, factory));
  }
}
