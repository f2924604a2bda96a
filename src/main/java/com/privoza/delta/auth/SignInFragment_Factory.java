/*
 * Dagger-generated factory that builds a SignInFragment by constructor injection from the sign-in
 * view model, the user profile metrics event and the Google sign-in interactor. create stores a
 * Provider for each; get resolves all three and newInstance passes them to the fragment
 * constructor in that order. The FragmentScope in ScopeMetadata is applied by the component, not
 * here, and get itself constructs a new fragment on every call.
 */
package com.privoza.delta.auth;

import com.privoza.delta.analytics.reporter.userprofile.UserProfileMetricsEvent;
import com.privoza.delta.common.googlesignin.GoogleSignInInteractor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.privoza.delta.common.inject.FragmentScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SignInFragment_Factory implements Factory<SignInFragment> {
  private final Provider<SignInViewModel> signInViewModelProvider;

  private final Provider<UserProfileMetricsEvent> userProfileMetricsEventProvider;

  private final Provider<GoogleSignInInteractor> googleSignInInteractorProvider;

  // Only stores the providers and resolves nothing, so a failing binding surfaces when a fragment
  // is requested, not when the factory is built.
  public SignInFragment_Factory(Provider<SignInViewModel> signInViewModelProvider,
      Provider<UserProfileMetricsEvent> userProfileMetricsEventProvider,
      Provider<GoogleSignInInteractor> googleSignInInteractorProvider) {
    this.signInViewModelProvider = signInViewModelProvider;
    this.userProfileMetricsEventProvider = userProfileMetricsEventProvider;
    this.googleSignInInteractorProvider = googleSignInInteractorProvider;
  }

  @Override
  public SignInFragment get() {
    return newInstance(signInViewModelProvider.get(), userProfileMetricsEventProvider.get(), googleSignInInteractorProvider.get());
  }

  public static SignInFragment_Factory create(Provider<SignInViewModel> signInViewModelProvider,
      Provider<UserProfileMetricsEvent> userProfileMetricsEventProvider,
      Provider<GoogleSignInInteractor> googleSignInInteractorProvider) {
    return new SignInFragment_Factory(signInViewModelProvider, userProfileMetricsEventProvider, googleSignInInteractorProvider);
  }

  // Builds the fragment from already-resolved values without any Provider.
  public static SignInFragment newInstance(SignInViewModel signInViewModel,
      UserProfileMetricsEvent userProfileMetricsEvent,
      GoogleSignInInteractor googleSignInInteractor) {
    return new SignInFragment(signInViewModel, userProfileMetricsEvent, googleSignInInteractor);
  }
}
