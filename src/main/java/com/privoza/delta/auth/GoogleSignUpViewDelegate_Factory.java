/*
 * Dagger-generated factory for GoogleSignUpViewDelegate, combining a view tree node, the profile
 * event handler, user profile metrics, three view models, the Google sign-in auth type and two
 * String values for the source screen and activation code. The three view models are sign-in,
 * sign-up and Google sign-up. create stores one Provider per dependency, get resolves all nine at
 * call time, and newInstance passes them to the constructor in the same order. The two String
 * bindings are told apart in the component by a Named qualifier, as the QualifierMetadata records.
 */
package com.privoza.delta.auth;

import com.privoza.delta.analytics.reporter.userprofile.UserProfileMetricsEvent;
import com.privoza.delta.common.inject.ViewTreeNode;
import com.privoza.delta.eventhandler.ProfileEventHandler;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.privoza.delta.common.inject.FragmentScope")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GoogleSignUpViewDelegate_Factory implements Factory<GoogleSignUpViewDelegate> {
  private final Provider<ViewTreeNode> viewTreeNodeProvider;

  private final Provider<ProfileEventHandler> profileEventHandlerProvider;

  private final Provider<UserProfileMetricsEvent> userProfileMetricsEventProvider;

  private final Provider<SignInViewModel> signInViewModelProvider;

  private final Provider<SignUpViewModel> createProfileViewModelProvider;

  private final Provider<GoogleSignUpViewModel> googleSignUpViewModelProvider;

  private final Provider<GoogleSignInAuthType> googleSignInAuthTypeProvider;

  // sourceScreenProvider and activationCodeProvider share the type Provider<String>. Only their
  // position in the constructor and the qualifier on each binding keep them apart.
  private final Provider<String> sourceScreenProvider;

  private final Provider<String> activationCodeProvider;

  // The constructor only stores the providers and resolves nothing. A missing or failing binding
  // therefore shows up only when get is called for an instance.
  public GoogleSignUpViewDelegate_Factory(Provider<ViewTreeNode> viewTreeNodeProvider,
      Provider<ProfileEventHandler> profileEventHandlerProvider,
      Provider<UserProfileMetricsEvent> userProfileMetricsEventProvider,
      Provider<SignInViewModel> signInViewModelProvider,
      Provider<SignUpViewModel> createProfileViewModelProvider,
      Provider<GoogleSignUpViewModel> googleSignUpViewModelProvider,
      Provider<GoogleSignInAuthType> googleSignInAuthTypeProvider,
      Provider<String> sourceScreenProvider, Provider<String> activationCodeProvider) {
    this.viewTreeNodeProvider = viewTreeNodeProvider;
    this.profileEventHandlerProvider = profileEventHandlerProvider;
    this.userProfileMetricsEventProvider = userProfileMetricsEventProvider;
    this.signInViewModelProvider = signInViewModelProvider;
    this.createProfileViewModelProvider = createProfileViewModelProvider;
    this.googleSignUpViewModelProvider = googleSignUpViewModelProvider;
    this.googleSignInAuthTypeProvider = googleSignInAuthTypeProvider;
    this.sourceScreenProvider = sourceScreenProvider;
    this.activationCodeProvider = activationCodeProvider;
  }

  @Override
  public GoogleSignUpViewDelegate get() {
    // Every provider is resolved on each call and none of the values are kept, so whether view
    // models or the handler are shared between delegates depends on the component's own bindings.
    return newInstance(viewTreeNodeProvider.get(), profileEventHandlerProvider.get(), userProfileMetricsEventProvider.get(), signInViewModelProvider.get(), createProfileViewModelProvider.get(), googleSignUpViewModelProvider.get(), googleSignInAuthTypeProvider.get(), sourceScreenProvider.get(), activationCodeProvider.get());
  }

  public static GoogleSignUpViewDelegate_Factory create(
      Provider<ViewTreeNode> viewTreeNodeProvider,
      Provider<ProfileEventHandler> profileEventHandlerProvider,
      Provider<UserProfileMetricsEvent> userProfileMetricsEventProvider,
      Provider<SignInViewModel> signInViewModelProvider,
      Provider<SignUpViewModel> createProfileViewModelProvider,
      Provider<GoogleSignUpViewModel> googleSignUpViewModelProvider,
      Provider<GoogleSignInAuthType> googleSignInAuthTypeProvider,
      Provider<String> sourceScreenProvider, Provider<String> activationCodeProvider) {
    // The two String providers must be passed as source screen, then activation code. Swapping
    // them still compiles and silently swaps the values the delegate receives.
    return new GoogleSignUpViewDelegate_Factory(viewTreeNodeProvider, profileEventHandlerProvider, userProfileMetricsEventProvider, signInViewModelProvider, createProfileViewModelProvider, googleSignUpViewModelProvider, googleSignInAuthTypeProvider, sourceScreenProvider, activationCodeProvider);
  }

  public static GoogleSignUpViewDelegate newInstance(ViewTreeNode viewTreeNode,
      ProfileEventHandler profileEventHandler,
      UserProfileMetricsEvent userProfileMetricsEvent, SignInViewModel signInViewModel,
      SignUpViewModel createProfileViewModel, GoogleSignUpViewModel googleSignUpViewModel,
      GoogleSignInAuthType googleSignInAuthType, String sourceScreen, String activationCode) {
    return new GoogleSignUpViewDelegate(viewTreeNode, profileEventHandler, userProfileMetricsEvent, signInViewModel, createProfileViewModel, googleSignUpViewModel, googleSignInAuthType, sourceScreen, activationCode);
  }
}
