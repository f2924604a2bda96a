/*
 * Dagger-generated factory that builds a SignUpFragment from the sign-in view model, the sign-up
 * view model, a SignInFragmentComponent.Builder and the Google sign-in interactor. create stores a
 * Provider for each; get resolves all four and newInstance passes them to the fragment constructor
 * in that order. ScopeMetadata and QualifierMetadata are empty, so the binding is unscoped and
 * unqualified, and every get constructs a new fragment.
 */
package com.privoza.delta.auth;

import com.privoza.delta.auth.inject.SignInFragmentComponent;
import com.privoza.delta.common.googlesignin.GoogleSignInInteractor;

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
public final class SignUpFragment_Factory implements Factory<SignUpFragment> {
  private final Provider<SignInViewModel> signInViewModelProvider;

  private final Provider<SignUpViewModel> createProfileViewModelProvider;

  // Holds a provider of a component builder, not of a built component, so the fragment receives a
  // builder it can configure and build itself.
  private final Provider<SignInFragmentComponent.Builder> signInFragmentComponentBuilderProvider;

  private final Provider<GoogleSignInInteractor> googleSignInInteractorProvider;

  public SignUpFragment_Factory(Provider<SignInViewModel> signInViewModelProvider,
      Provider<SignUpViewModel> createProfileViewModelProvider,
      Provider<SignInFragmentComponent.Builder> signInFragmentComponentBuilderProvider,
      Provider<GoogleSignInInteractor> googleSignInInteractorProvider) {
    this.signInViewModelProvider = signInViewModelProvider;
    this.createProfileViewModelProvider = createProfileViewModelProvider;
    this.signInFragmentComponentBuilderProvider = signInFragmentComponentBuilderProvider;
    this.googleSignInInteractorProvider = googleSignInInteractorProvider;
  }

  @Override
  public SignUpFragment get() {
    // The builder provider is resolved on each call, so each new fragment gets its own builder
    // instance if that binding is unscoped.
    return newInstance(signInViewModelProvider.get(), createProfileViewModelProvider.get(), signInFragmentComponentBuilderProvider.get(), googleSignInInteractorProvider.get());
  }

  public static SignUpFragment_Factory create(Provider<SignInViewModel> signInViewModelProvider,
      Provider<SignUpViewModel> createProfileViewModelProvider,
      Provider<SignInFragmentComponent.Builder> signInFragmentComponentBuilderProvider,
      Provider<GoogleSignInInteractor> googleSignInInteractorProvider) {
    return new SignUpFragment_Factory(signInViewModelProvider, createProfileViewModelProvider, signInFragmentComponentBuilderProvider, googleSignInInteractorProvider);
  }

  // Builds the fragment from already-resolved values without any Provider.
  public static SignUpFragment newInstance(SignInViewModel signInViewModel,
      SignUpViewModel createProfileViewModel,
      SignInFragmentComponent.Builder signInFragmentComponentBuilder,
      GoogleSignInInteractor googleSignInInteractor) {
    return new SignUpFragment(signInViewModel, createProfileViewModel, signInFragmentComponentBuilder, googleSignInInteractor);
  }
}
