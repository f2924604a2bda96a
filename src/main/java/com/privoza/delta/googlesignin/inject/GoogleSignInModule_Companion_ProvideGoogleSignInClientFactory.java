/*
 * Creates the classic GoogleSignInClient binding from the activity and the build config. get()
 * pulls both inputs from their providers, then the static provide method hands them to the
 * module's companion and rejects a null result. Callers that bypass the factory and call the
 * static method directly get the same null check.
 */
package com.privoza.delta.googlesignin.inject;

import androidx.fragment.app.FragmentActivity;

import com.privoza.delta.build.BuildConfigProvider;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.privoza.delta.common.inject.ActivityScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GoogleSignInModule_Companion_ProvideGoogleSignInClientFactory implements Factory<GoogleSignInClient> {
  private final Provider<FragmentActivity> activityProvider;

  // Kept as a Provider and resolved only inside get(), so the build config is fetched when a
  // client is actually built, not when the factory is made.
  private final Provider<BuildConfigProvider> buildConfigProvider;

  public GoogleSignInModule_Companion_ProvideGoogleSignInClientFactory(
      Provider<FragmentActivity> activityProvider,
      Provider<BuildConfigProvider> buildConfigProvider) {
    this.activityProvider = activityProvider;
    this.buildConfigProvider = buildConfigProvider;
  }

  @Override
  public GoogleSignInClient get() {
    // Java evaluates the arguments left to right, so the activity is resolved before the build
    // config. Each call yields a fresh client, and reuse is left to the component's cache.
    return provideGoogleSignInClient(activityProvider.get(), buildConfigProvider.get());
  }

  public static GoogleSignInModule_Companion_ProvideGoogleSignInClientFactory create(
      Provider<FragmentActivity> activityProvider,
      Provider<BuildConfigProvider> buildConfigProvider) {
    // Only stores the two providers; nothing is resolved until get() runs.
    return new GoogleSignInModule_Companion_ProvideGoogleSignInClientFactory(activityProvider, buildConfigProvider);
  }

  public static GoogleSignInClient provideGoogleSignInClient(FragmentActivity activity,
      BuildConfigProvider buildConfigProvider) {
    return Preconditions.checkNotNullFromProvides(GoogleSignInModule.Companion.provideGoogleSignInClient(activity, buildConfigProvider));
  }
}
