/*
 * Dagger-generated factory that builds a GoogleSignUpViewModel from the Google sign-in interactor,
 * the Google one-tap sign-in interactor and the profile account interactor. create stores a
 * Provider for each, get resolves all three when called, and newInstance passes them to the
 * constructor in that order. The ScopeMetadata and QualifierMetadata are empty, so this binding
 * carries no scope or qualifier of its own. Each get yields a new view model unless a caller holds
 * on to one.
 */
package com.privoza.delta.auth;

import com.privoza.delta.common.googlesignin.GoogleOneTapSignInInteractor;
import com.privoza.delta.common.googlesignin.GoogleSignInInteractor;
import com.privoza.delta.profile.ProfileAccountInteractor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GoogleSignUpViewModel_Factory implements Factory<GoogleSignUpViewModel> {
  private final Provider<GoogleSignInInteractor> googleSignInInteractorProvider;

  private final Provider<GoogleOneTapSignInInteractor> googleOneTapSignInInteractorProvider;

  private final Provider<ProfileAccountInteractor> profileAccountInteractorProvider;

  public GoogleSignUpViewModel_Factory(
      Provider<GoogleSignInInteractor> googleSignInInteractorProvider,
      Provider<GoogleOneTapSignInInteractor> googleOneTapSignInInteractorProvider,
      Provider<ProfileAccountInteractor> profileAccountInteractorProvider) {
    this.googleSignInInteractorProvider = googleSignInInteractorProvider;
    this.googleOneTapSignInInteractorProvider = googleOneTapSignInInteractorProvider;
    this.profileAccountInteractorProvider = profileAccountInteractorProvider;
  }

  @Override
  public GoogleSignUpViewModel get() {
    // Resolution follows the constructor parameters: regular sign-in first, then one-tap, then
    // profile account.
    return newInstance(googleSignInInteractorProvider.get(), googleOneTapSignInInteractorProvider.get(), profileAccountInteractorProvider.get());
  }

  public static GoogleSignUpViewModel_Factory create(
      Provider<GoogleSignInInteractor> googleSignInInteractorProvider,
      Provider<GoogleOneTapSignInInteractor> googleOneTapSignInInteractorProvider,
      Provider<ProfileAccountInteractor> profileAccountInteractorProvider) {
    return new GoogleSignUpViewModel_Factory(googleSignInInteractorProvider, googleOneTapSignInInteractorProvider, profileAccountInteractorProvider);
  }

  // Builds the view model directly from already-resolved interactors, without going through any
  // Provider.
  public static GoogleSignUpViewModel newInstance(
      GoogleSignInInteractor googleSignInInteractor,
      GoogleOneTapSignInInteractor googleOneTapSignInInteractor,
      ProfileAccountInteractor profileAccountInteractor) {
    return new GoogleSignUpViewModel(googleSignInInteractor, googleOneTapSignInInteractor, profileAccountInteractor);
  }
}
