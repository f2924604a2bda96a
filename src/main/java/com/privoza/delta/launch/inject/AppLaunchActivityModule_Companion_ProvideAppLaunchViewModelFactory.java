/*
 * Dagger Factory that yields an AppLaunchViewModel for an activity by delegating to
 * provideAppLaunchViewModel on the Companion of AppLaunchActivityModule. get() resolves the
 * activity eagerly but passes the ViewModel provider through unresolved, so the module method
 * controls whether and when a ViewModel instance is requested. A null result from the module is
 * turned into an exception rather than handed out.
 */
package com.privoza.delta.launch.inject;

import androidx.appcompat.app.AppCompatActivity;

import com.privoza.delta.launch.ui.AppLaunchViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.privoza.delta.common.inject.ActivityScope")
@QualifierMetadata("com.privoza.delta.common.inject.Scoped")
@DaggerGenerated
public final class AppLaunchActivityModule_Companion_ProvideAppLaunchViewModelFactory implements Factory<AppLaunchViewModel> {
  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<AppLaunchViewModel> viewModelProvider;

  public AppLaunchActivityModule_Companion_ProvideAppLaunchViewModelFactory(
      Provider<AppCompatActivity> activityProvider,
      Provider<AppLaunchViewModel> viewModelProvider) {
    this.activityProvider = activityProvider;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public AppLaunchViewModel get() {
    // The Provider itself is passed, not its value, so this line builds no ViewModel; the module
    // method decides if and when to call it.
    return provideAppLaunchViewModel(activityProvider.get(), viewModelProvider);
  }

  public static AppLaunchActivityModule_Companion_ProvideAppLaunchViewModelFactory create(
      Provider<AppCompatActivity> activityProvider,
      Provider<AppLaunchViewModel> viewModelProvider) {
    return new AppLaunchActivityModule_Companion_ProvideAppLaunchViewModelFactory(activityProvider, viewModelProvider);
  }

  public static AppLaunchViewModel provideAppLaunchViewModel(AppCompatActivity activity,
      Provider<AppLaunchViewModel> viewModelProvider) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so callers
    // never receive a null view model from this factory.
    return Preconditions.checkNotNullFromProvides(AppLaunchActivityModule.Companion.provideAppLaunchViewModel(activity, viewModelProvider));
  }
}
