/*
 * Builds the AccountUpsellFragmentViewModel.Factory that the companion provideAccountUpsellModel
 * factory pairs with the activity to obtain the upsell view model. get resolves the Google sign-in
 * interactor, the string provider and the auth SignInViewModel, and newInstance passes them in
 * that order to the Factory constructor. Only the factory is created here, not the view model.
 */
package com.privoza.delta.signinsignup.accountupsellfragment;

import com.privoza.delta.auth.SignInViewModel;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.common.googlesignin.GoogleSignInInteractor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class AccountUpsellFragmentViewModel_Factory_Factory implements Factory<AccountUpsellFragmentViewModel.Factory> {
  private final Provider<GoogleSignInInteractor> googleSignInInteractorProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<SignInViewModel> signInViewModelProvider;

  public AccountUpsellFragmentViewModel_Factory_Factory(
      Provider<GoogleSignInInteractor> googleSignInInteractorProvider,
      Provider<StringProvider> stringProvider,
      Provider<SignInViewModel> signInViewModelProvider) {
    this.googleSignInInteractorProvider = googleSignInInteractorProvider;
    this.stringProvider = stringProvider;
    this.signInViewModelProvider = signInViewModelProvider;
  }

  @Override
  public AccountUpsellFragmentViewModel.Factory get() {
    // Each call creates a new Factory object. Unlike the sign-in view model factory, this one
    // takes no scheduler provider and no activity-level SignInSignUpActivityViewModel.
    return newInstance(googleSignInInteractorProvider.get(), stringProvider.get(), signInViewModelProvider.get());
  }

  public static AccountUpsellFragmentViewModel_Factory_Factory create(
      Provider<GoogleSignInInteractor> googleSignInInteractorProvider,
      Provider<StringProvider> stringProvider,
      Provider<SignInViewModel> signInViewModelProvider) {
    return new AccountUpsellFragmentViewModel_Factory_Factory(googleSignInInteractorProvider, stringProvider, signInViewModelProvider);
  }

  public static AccountUpsellFragmentViewModel.Factory newInstance(GoogleSignInInteractor googleSignInInteractor,
      StringProvider stringProvider, SignInViewModel signInViewModel) {
    return new AccountUpsellFragmentViewModel.Factory(googleSignInInteractor, stringProvider, signInViewModel);
  }
}
