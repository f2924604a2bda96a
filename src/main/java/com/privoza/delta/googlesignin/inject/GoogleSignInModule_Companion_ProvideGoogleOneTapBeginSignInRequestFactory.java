/*
 * Supplies the one-tap sign-in request for the sign-in component by passing build config to the
 * module's companion method. get() resolves the build config provider and calls the static provide
 * method, which does the work for both injected and direct calls.
 */
package com.privoza.delta.googlesignin.inject;

import com.privoza.delta.build.BuildConfigProvider;
import com.google.android.gms.auth.api.identity.BeginSignInRequest;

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
public final class GoogleSignInModule_Companion_ProvideGoogleOneTapBeginSignInRequestFactory implements Factory<BeginSignInRequest> {
  private final Provider<BuildConfigProvider> buildConfigProvider;

  public GoogleSignInModule_Companion_ProvideGoogleOneTapBeginSignInRequestFactory(
      Provider<BuildConfigProvider> buildConfigProvider) {
    this.buildConfigProvider = buildConfigProvider;
  }

  @Override
  public BeginSignInRequest get() {
    // Builds a new request on every call; reuse within a component comes from the cache wrapped
    // around this factory.
    return provideGoogleOneTapBeginSignInRequest(buildConfigProvider.get());
  }

  public static GoogleSignInModule_Companion_ProvideGoogleOneTapBeginSignInRequestFactory create(
      Provider<BuildConfigProvider> buildConfigProvider) {
    return new GoogleSignInModule_Companion_ProvideGoogleOneTapBeginSignInRequestFactory(buildConfigProvider);
  }

  public static BeginSignInRequest provideGoogleOneTapBeginSignInRequest(
      BuildConfigProvider buildConfigProvider) {
    // A null from the module method throws a NullPointerException here instead of reaching
    // consumers.
    return Preconditions.checkNotNullFromProvides(GoogleSignInModule.Companion.provideGoogleOneTapBeginSignInRequest(buildConfigProvider));
  }
}
