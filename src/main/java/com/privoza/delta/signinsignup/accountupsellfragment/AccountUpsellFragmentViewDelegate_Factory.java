/*
 * Creates the AccountUpsellFragmentViewDelegate, the upsell screen's delegate that the ProvideAs
 * factories of AccountUpsellFragmentModule turn into a LifecycleObserver. It keeps one provider
 * for each of the seven constructor arguments: the fragment, the auth SignInViewModel, the
 * activity-level SignInSignUpActivityViewModel, string and scheduler providers, the upsell view
 * model and the GoogleSignInInteractor. get resolves all seven and passes them to newInstance,
 * which calls the constructor. newInstance can also be used directly with resolved values.
 */
package com.privoza.delta.signinsignup.accountupsellfragment;

import androidx.fragment.app.Fragment;

import com.privoza.delta.auth.SignInViewModel;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.common.googlesignin.GoogleSignInInteractor;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.signinsignup.SignInSignUpActivityViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class AccountUpsellFragmentViewDelegate_Factory implements Factory<AccountUpsellFragmentViewDelegate> {
  private final Provider<Fragment> fragmentProvider;

  /**
   * SignInViewModel and GoogleSignInInteractor are also inputs to
   * AccountUpsellFragmentViewModel_Factory_Factory, so both the delegate and the view model
   * factory resolve them. Whether they share one instance depends on how those bindings are
   * scoped.
   */
  private final Provider<SignInViewModel> signInViewModelProvider;

  private final Provider<SignInSignUpActivityViewModel> signInSignUpActivityViewModelProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<AccountUpsellFragmentViewModel> accountUpsellFragmentViewModelProvider;

  private final Provider<GoogleSignInInteractor> googleSignInInteractorProvider;

  public AccountUpsellFragmentViewDelegate_Factory(Provider<Fragment> fragmentProvider,
      Provider<SignInViewModel> signInViewModelProvider,
      Provider<SignInSignUpActivityViewModel> signInSignUpActivityViewModelProvider,
      Provider<StringProvider> stringProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<AccountUpsellFragmentViewModel> accountUpsellFragmentViewModelProvider,
      Provider<GoogleSignInInteractor> googleSignInInteractorProvider) {
    this.fragmentProvider = fragmentProvider;
    this.signInViewModelProvider = signInViewModelProvider;
    this.signInSignUpActivityViewModelProvider = signInSignUpActivityViewModelProvider;
    this.stringProvider = stringProvider;
    this.schedulerProvider = schedulerProvider;
    this.accountUpsellFragmentViewModelProvider = accountUpsellFragmentViewModelProvider;
    this.googleSignInInteractorProvider = googleSignInInteractorProvider;
  }

  @Override
  public AccountUpsellFragmentViewDelegate get() {
    // A new delegate is built on every call. The seven providers are resolved in argument order,
    // left to right, before the constructor runs.
    return newInstance(fragmentProvider.get(), signInViewModelProvider.get(), signInSignUpActivityViewModelProvider.get(), stringProvider.get(), schedulerProvider.get(), accountUpsellFragmentViewModelProvider.get(), googleSignInInteractorProvider.get());
  }

  public static AccountUpsellFragmentViewDelegate_Factory create(
      Provider<Fragment> fragmentProvider, Provider<SignInViewModel> signInViewModelProvider,
      Provider<SignInSignUpActivityViewModel> signInSignUpActivityViewModelProvider,
      Provider<StringProvider> stringProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<AccountUpsellFragmentViewModel> accountUpsellFragmentViewModelProvider,
      Provider<GoogleSignInInteractor> googleSignInInteractorProvider) {
    return new AccountUpsellFragmentViewDelegate_Factory(fragmentProvider, signInViewModelProvider, signInSignUpActivityViewModelProvider, stringProvider, schedulerProvider, accountUpsellFragmentViewModelProvider, googleSignInInteractorProvider);
  }

  public static AccountUpsellFragmentViewDelegate newInstance(Fragment fragment,
      SignInViewModel signInViewModel,
      SignInSignUpActivityViewModel signInSignUpActivityViewModel, StringProvider stringProvider,
      SchedulerProvider schedulerProvider,
      AccountUpsellFragmentViewModel accountUpsellFragmentViewModel,
      GoogleSignInInteractor googleSignInInteractor) {
    // Argument order follows the constructor: fragment, SignInViewModel, activity view model,
    // strings, schedulers, upsell view model, then the Google sign-in interactor. Strings come
    // before schedulers here, the reverse of the sign-in delegate.
    return new AccountUpsellFragmentViewDelegate(fragment, signInViewModel, signInSignUpActivityViewModel, stringProvider, schedulerProvider, accountUpsellFragmentViewModel, googleSignInInteractor);
  }
}
