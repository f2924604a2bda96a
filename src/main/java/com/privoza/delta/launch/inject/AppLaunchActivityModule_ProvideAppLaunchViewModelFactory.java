/*
 * Dagger Factory that yields an activity-scoped AppLaunchViewModel by calling the static
 * provideAppLaunchViewModel on AppLaunchActivityModule itself rather than on its Companion. The
 * activity is resolved on each get(), while the ViewModel Provider is handed over unresolved,
 * leaving the module method to choose when to request an instance; the ActivityScope marker
 * records the intended scope, but this class holds no instance between calls.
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
public final class AppLaunchActivityModule_ProvideAppLaunchViewModelFactory implements Factory<AppLaunchViewModel> {
  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<AppLaunchViewModel> viewModelProvider;

  public AppLaunchActivityModule_ProvideAppLaunchViewModelFactory(
      Provider<AppCompatActivity> activityProvider,
      Provider<AppLaunchViewModel> viewModelProvider) {
    this.activityProvider = activityProvider;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public AppLaunchViewModel get() {
    // Only the activity is resolved here; calling viewModelProvider.get() is left to the module
    // method.
    return provideAppLaunchViewModel(activityProvider.get(), viewModelProvider);
  }

  public static AppLaunchActivityModule_ProvideAppLaunchViewModelFactory create(
      Provider<AppCompatActivity> activityProvider,
      Provider<AppLaunchViewModel> viewModelProvider) {
    return new AppLaunchActivityModule_ProvideAppLaunchViewModelFactory(activityProvider, viewModelProvider);
  }

  public static AppLaunchViewModel provideAppLaunchViewModel(AppCompatActivity activity,
      Provider<AppLaunchViewModel> viewModelProvider) {
    // A null result throws NullPointerException rather than being injected.
    return Preconditions.checkNotNullFromProvides(AppLaunchActivityModule.provideAppLaunchViewModel(activity, viewModelProvider));
  }
}
