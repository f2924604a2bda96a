/*
 * Dagger Factory for the Named AppLaunchFinishDestination, produced by the static
 * providesFinishDestination on AppLaunchActivityModule from the activity. get() resolves the
 * activity and forwards it; create() only stores the provider, so nothing is looked up until the
 * first get().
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
public final class AppLaunchActivityModule_ProvidesFinishDestinationFactory implements Factory<AppLaunchFinishDestination> {
  private final Provider<AppCompatActivity> activityProvider;

  public AppLaunchActivityModule_ProvidesFinishDestinationFactory(
      Provider<AppCompatActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public AppLaunchFinishDestination get() {
    return providesFinishDestination(activityProvider.get());
  }

  public static AppLaunchActivityModule_ProvidesFinishDestinationFactory create(
      Provider<AppCompatActivity> activityProvider) {
    return new AppLaunchActivityModule_ProvidesFinishDestinationFactory(activityProvider);
  }

  public static AppLaunchFinishDestination providesFinishDestination(AppCompatActivity activity) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so
    // consumers can rely on a non-null destination.
    return Preconditions.checkNotNullFromProvides(AppLaunchActivityModule.providesFinishDestination(activity));
  }
}
