/*
 * Creates a GoogleSignInRepository from a single GoogleSignInClient supplied through a Provider,
 * with create, get and newInstance forming the same wrap, unwrap and construct path as the other
 * factories.
 */
package com.privoza.delta.googlesignin;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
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
public final class GoogleSignInRepository_Factory implements Factory<GoogleSignInRepository> {
  // The field keeps the m prefix of the constructor parameter it feeds, and it is resolved only
  // inside get.
  private final Provider<GoogleSignInClient> mGoogleSignInClientProvider;

  public GoogleSignInRepository_Factory(
      Provider<GoogleSignInClient> mGoogleSignInClientProvider) {
    this.mGoogleSignInClientProvider = mGoogleSignInClientProvider;
  }

  @Override
  public GoogleSignInRepository get() {
    // Each call asks the provider again and builds a new repository every time, even though the
    // scope metadata names an activity scope.
    return newInstance(mGoogleSignInClientProvider.get());
  }

  public static GoogleSignInRepository_Factory create(
      Provider<GoogleSignInClient> mGoogleSignInClientProvider) {
    return new GoogleSignInRepository_Factory(mGoogleSignInClientProvider);
  }

  public static GoogleSignInRepository newInstance(GoogleSignInClient mGoogleSignInClient) {
    return new GoogleSignInRepository(mGoogleSignInClient);
  }
}
