/*
 * Produces the one-tap SignInClient for the sign-in component from the host activity, routing
 * get() through a static method that calls the module's companion and rejects a null result.
 */
package com.privoza.delta.googlesignin.inject;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.auth.api.identity.SignInClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The scope metadata marks activity scope, which matches the cached provider the component wraps
 * around this factory; the empty qualifier metadata means the binding is unqualified.
 */
@ScopeMetadata("com.privoza.delta.common.inject.ActivityScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GoogleSignInModule_Companion_ProvideGoogleOneTapSignInClientFactory implements Factory<SignInClient> {
  private final Provider<FragmentActivity> activityProvider;

  public GoogleSignInModule_Companion_ProvideGoogleOneTapSignInClientFactory(
      Provider<FragmentActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public SignInClient get() {
    // Nothing is cached here: each call asks the module for a new client built from the current
    // activity.
    return provideGoogleOneTapSignInClient(activityProvider.get());
  }

  public static GoogleSignInModule_Companion_ProvideGoogleOneTapSignInClientFactory create(
      Provider<FragmentActivity> activityProvider) {
    return new GoogleSignInModule_Companion_ProvideGoogleOneTapSignInClientFactory(activityProvider);
  }

  public static SignInClient provideGoogleOneTapSignInClient(FragmentActivity activity) {
    return Preconditions.checkNotNullFromProvides(GoogleSignInModule.Companion.provideGoogleOneTapSignInClient(activity));
  }
}
