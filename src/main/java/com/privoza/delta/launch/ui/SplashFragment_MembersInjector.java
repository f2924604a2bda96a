/*
 * Fills SplashFragment's three injected fields: the start-up time tracker, the splash screen
 * tracker and the build config provider. injectMembers resolves each provider on every call, in
 * that fixed order, and assigns the results straight into the fragment's fields. The fields are
 * package-private, so this class must stay in the same package. The static inject methods let a
 * caller set any single field with a value it already holds, without going through providers.
 */
package com.privoza.delta.launch.ui;

import com.privoza.delta.analytics.metrics.telemetry.TelemetryStartUpTimeTracker;
import com.privoza.delta.analytics.metrics.telemetry.splash.SplashScreenTracker;
import com.privoza.delta.build.BuildConfigProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * The qualifier list is empty, so none of the injected fields carries a qualifier.
 */
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SplashFragment_MembersInjector implements MembersInjector<SplashFragment> {
  private final Provider<TelemetryStartUpTimeTracker> startUpTimeTrackerProvider;

  private final Provider<SplashScreenTracker> splashScreenTrackerProvider;

  private final Provider<BuildConfigProvider> buildConfigProvider;

  public SplashFragment_MembersInjector(Provider<TelemetryStartUpTimeTracker> startUpTimeTrackerProvider,
      Provider<SplashScreenTracker> splashScreenTrackerProvider,
      Provider<BuildConfigProvider> buildConfigProvider) {
    this.startUpTimeTrackerProvider = startUpTimeTrackerProvider;
    this.splashScreenTrackerProvider = splashScreenTrackerProvider;
    this.buildConfigProvider = buildConfigProvider;
  }

  public static MembersInjector<SplashFragment> create(
      Provider<TelemetryStartUpTimeTracker> startUpTimeTrackerProvider,
      Provider<SplashScreenTracker> splashScreenTrackerProvider,
      Provider<BuildConfigProvider> buildConfigProvider) {
    return new SplashFragment_MembersInjector(startUpTimeTrackerProvider, splashScreenTrackerProvider, buildConfigProvider);
  }

  // Overwrites all three fields each time it is called. It must run before the fragment's
  // onResume, which reads buildConfigProvider, and before any ending path uses the trackers.
  @Override
  public void injectMembers(SplashFragment instance) {
    injectStartUpTimeTracker(instance, startUpTimeTrackerProvider.get());
    injectSplashScreenTracker(instance, splashScreenTrackerProvider.get());
    injectBuildConfigProvider(instance, buildConfigProvider.get());
  }

  // The annotation names the exact target field, so renaming a field in SplashFragment means this
  // signature string and the assignment must change together.
  @InjectedFieldSignature("com.privoza.delta.launch.ui.SplashFragment.startUpTimeTracker")
  public static void injectStartUpTimeTracker(SplashFragment instance,
      TelemetryStartUpTimeTracker startUpTimeTracker) {
    instance.startUpTimeTracker = startUpTimeTracker;
  }

  // Sets only the splash tracker, so a caller can supply a specific instance directly.
  @InjectedFieldSignature("com.privoza.delta.launch.ui.SplashFragment.splashScreenTracker")
  public static void injectSplashScreenTracker(SplashFragment instance,
      SplashScreenTracker splashScreenTracker) {
    instance.splashScreenTracker = splashScreenTracker;
  }

  // Assigns the build config used by onResume to decide whether to skip the video in mock builds.
  @InjectedFieldSignature("com.privoza.delta.launch.ui.SplashFragment.buildConfigProvider")
  public static void injectBuildConfigProvider(SplashFragment instance,
      BuildConfigProvider buildConfigProvider) {
    instance.buildConfigProvider = buildConfigProvider;
  }
}
