/*
 * Dagger Factory for the Named AppLaunchFinishDestination, computed from the activity by the
 * Companion of AppLaunchActivityModule. Each get() looks up the activity and calls
 * providesFinishDestination; nothing is cached, so the module method runs again on every request.
 */
package com.privoza.delta.launch.inject;

import androidx.appcompat.app.AppCompatActivity;

import com.privoza.delta.launch.AppLaunchFinishDestination;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class AppLaunchActivityModule_Companion_ProvidesFinishDestinationFactory implements Factory<AppLaunchFinishDestination> {
  private final Provider<AppCompatActivity> activityProvider;

  public AppLaunchActivityModule_Companion_ProvidesFinishDestinationFactory(
      Provider<AppCompatActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public AppLaunchFinishDestination get() {
    // The activity is resolved per call, so the destination is derived from whatever activity the
    // provider returns at that moment.
    return providesFinishDestination(activityProvider.get());
  }

  public static AppLaunchActivityModule_Companion_ProvidesFinishDestinationFactory create(
      Provider<AppCompatActivity> activityProvider) {
    return new AppLaunchActivityModule_Companion_ProvidesFinishDestinationFactory(activityProvider);
  }

  public static AppLaunchFinishDestination providesFinishDestination(AppCompatActivity activity) {
    // A null from the module becomes a NullPointerException through checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(AppLaunchActivityModule.Companion.providesFinishDestination(activity));
  }
}
