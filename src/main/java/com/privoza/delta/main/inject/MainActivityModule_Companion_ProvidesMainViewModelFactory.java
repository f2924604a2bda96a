/*
 * Delivers MainViewModel by combining the current AppCompatActivity with a MainViewModel.Factory
 * and passing both to MainActivityModule.Companion.providesMainViewModel. The binding records
 * neither a scope nor a qualifier, and get() resolves both providers on every call, so this class
 * holds no view model itself.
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
public final class MainActivityModule_Companion_ProvidesMainViewModelFactory implements Factory<MainViewModel> {
  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<MainViewModel.Factory> factoryProvider;

  public MainActivityModule_Companion_ProvidesMainViewModelFactory(
      Provider<AppCompatActivity> activityProvider, Provider<MainViewModel.Factory> factoryProvider) {
    this.activityProvider = activityProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public MainViewModel get() {
    // The activity is resolved before the factory, in the order the static helper expects.
    return providesMainViewModel(activityProvider.get(), factoryProvider.get());
  }

  public static MainActivityModule_Companion_ProvidesMainViewModelFactory create(
      Provider<AppCompatActivity> activityProvider, Provider<MainViewModel.Factory> factoryProvider) {
    return new MainActivityModule_Companion_ProvidesMainViewModelFactory(activityProvider, factoryProvider);
  }

  /**
   * The activity comes first and the factory second, matching the module method. A null result
   * makes checkNotNullFromProvides throw a NullPointerException.
   */
  public static MainViewModel providesMainViewModel(AppCompatActivity activity,
      MainViewModel.Factory factory) {
    return Preconditions.checkNotNullFromProvides(MainActivityModule.Companion.providesMainViewModel(activity, factory));
  }
}
