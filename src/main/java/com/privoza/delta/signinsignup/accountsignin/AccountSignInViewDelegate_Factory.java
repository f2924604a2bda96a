/*
 * Creates the AccountSignInViewDelegate, which the ProvideAs factories turn into a
 * LifecycleObserver. It holds one provider per constructor argument. get resolves all five: the
 * fragment, the activity-level SignInSignUpActivityViewModel, the scheduler and string providers,
 * and the AccountSignInViewModel. It then passes them to newInstance, which calls the constructor.
 * newInstance can also be called directly with dependencies already resolved.
 */
package com.privoza.delta.signinsignup.accountsignin;

import androidx.fragment.app.Fragment;

import com.privoza.delta.common.StringProvider;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.signinsignup.SignInSignUpActivityViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class AccountSignInViewDelegate_Factory implements Factory<AccountSignInViewDelegate> {
  private final Provider<Fragment> fragmentProvider;

  private final Provider<SignInSignUpActivityViewModel> signInSignUpActivityViewModelProvider;

  private final Provider<SchedulerProvider> schedulersProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<AccountSignInViewModel> accountSignInViewModelProvider;

  public AccountSignInViewDelegate_Factory(Provider<Fragment> fragmentProvider,
      Provider<SignInSignUpActivityViewModel> signInSignUpActivityViewModelProvider,
      Provider<SchedulerProvider> schedulersProvider, Provider<StringProvider> stringProvider,
      Provider<AccountSignInViewModel> accountSignInViewModelProvider) {
    this.fragmentProvider = fragmentProvider;
    this.signInSignUpActivityViewModelProvider = signInSignUpActivityViewModelProvider;
    this.schedulersProvider = schedulersProvider;
    this.stringProvider = stringProvider;
    this.accountSignInViewModelProvider = accountSignInViewModelProvider;
  }

  @Override
  public AccountSignInViewDelegate get() {
    // Each provider is resolved on every call and newInstance uses new, so every get builds a new
    // delegate. Whether its dependencies are shared depends on how their bindings are scoped, not
    // on this class.
    return newInstance(fragmentProvider.get(), signInSignUpActivityViewModelProvider.get(), schedulersProvider.get(), stringProvider.get(), accountSignInViewModelProvider.get());
  }

  public static AccountSignInViewDelegate_Factory create(Provider<Fragment> fragmentProvider,
      Provider<SignInSignUpActivityViewModel> signInSignUpActivityViewModelProvider,
      Provider<SchedulerProvider> schedulersProvider, Provider<StringProvider> stringProvider,
      Provider<AccountSignInViewModel> accountSignInViewModelProvider) {
    return new AccountSignInViewDelegate_Factory(fragmentProvider, signInSignUpActivityViewModelProvider, schedulersProvider, stringProvider, accountSignInViewModelProvider);
  }

  public static AccountSignInViewDelegate newInstance(Fragment fragment,
      SignInSignUpActivityViewModel signInSignUpActivityViewModel, SchedulerProvider schedulers,
      StringProvider stringProvider, AccountSignInViewModel accountSignInViewModel) {
    // Argument order must match the AccountSignInViewDelegate constructor: fragment, activity view
    // model, schedulers, strings, then the fragment's own view model.
    return new AccountSignInViewDelegate(fragment, signInSignUpActivityViewModel, schedulers, stringProvider, accountSignInViewModel);
  }
}
