/*
 * Dagger Factory for the Named Boolean produced by the static providesShowSplash on
 * AppLaunchActivityModule from the activity. Each get() resolves the activity and reruns the
 * module method, so the value is never cached here.
 */
package com.privoza.delta.launch.inject;

import androidx.appcompat.app.AppCompatActivity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class AppLaunchActivityModule_ProvidesShowSplashFactory implements Factory<Boolean> {
  private final Provider<AppCompatActivity> activityProvider;

  public AppLaunchActivityModule_ProvidesShowSplashFactory(Provider<AppCompatActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public Boolean get() {
    return providesShowSplash(activityProvider.get());
  }

  public static AppLaunchActivityModule_ProvidesShowSplashFactory create(
      Provider<AppCompatActivity> activityProvider) {
    return new AppLaunchActivityModule_ProvidesShowSplashFactory(activityProvider);
  }

  /**
   * Returns a primitive boolean, so no null check is needed; get() autoboxes it to Boolean to
   * satisfy the Factory contract.
   */
  public static boolean providesShowSplash(AppCompatActivity activity) {
    return AppLaunchActivityModule.providesShowSplash(activity);
  }
}
