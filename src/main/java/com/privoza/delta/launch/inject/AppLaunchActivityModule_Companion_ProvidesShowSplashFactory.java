/*
 * Dagger Factory for the Named Boolean binding produced by providesShowSplash on the Companion of
 * AppLaunchActivityModule, derived from the activity; each get() resolves the activity and
 * recomputes the value.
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
public final class AppLaunchActivityModule_Companion_ProvidesShowSplashFactory implements Factory<Boolean> {
  private final Provider<AppCompatActivity> activityProvider;

  public AppLaunchActivityModule_Companion_ProvidesShowSplashFactory(
      Provider<AppCompatActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public Boolean get() {
    // The primitive boolean from providesShowSplash is autoboxed to Boolean here; a primitive
    // cannot be null, so no null check is made, unlike the object-returning providers.
    return providesShowSplash(activityProvider.get());
  }

  public static AppLaunchActivityModule_Companion_ProvidesShowSplashFactory create(
      Provider<AppCompatActivity> activityProvider) {
    return new AppLaunchActivityModule_Companion_ProvidesShowSplashFactory(activityProvider);
  }

  public static boolean providesShowSplash(AppCompatActivity activity) {
    return AppLaunchActivityModule.Companion.providesShowSplash(activity);
  }
}
