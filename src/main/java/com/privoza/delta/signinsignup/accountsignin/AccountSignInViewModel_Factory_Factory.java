/*
 * Builds the AccountSignInViewModel.Factory that ProvideAccountSignInModelFactory combines with
 * the activity to obtain the AccountSignInViewModel. get resolves five dependencies: the
 * activity-level SignInSignUpActivityViewModel, a ProfileAccountInteractor, scheduler and string
 * providers, and a ConsolidatedAccountEventHandler. newInstance then passes them to the Factory
 * constructor. Only the factory is created here, never the view model itself.
 */
package com.privoza.delta.signinsignup.accountsignin;

import com.privoza.delta.common.StringProvider;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.profile.ProfileAccountInteractor;
import com.privoza.delta.signinsignup.ConsolidatedAccountEventHandler;
import com.privoza.delta.signinsignup.SignInSignUpActivityViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class AccountSignInViewModel_Factory_Factory implements Factory<AccountSignInViewModel.Factory> {
  private final Provider<SignInSignUpActivityViewModel> signInSignUpActivityViewModelProvider;

  private final Provider<ProfileAccountInteractor> profileAccountInteractorProvider;

  private final Provider<SchedulerProvider> schedulersProvider;

  private final Provider<StringProvider> stringProvider;

  /**
   * This factory supplies the profile interactor and this event handler, while
   * AccountSignInViewDelegate_Factory does not. They therefore reach the sign-in screen through
   * the view model's factory rather than through the delegate's constructor.
   */
  private final Provider<ConsolidatedAccountEventHandler> eventHandlerProvider;

  public AccountSignInViewModel_Factory_Factory(
      Provider<SignInSignUpActivityViewModel> signInSignUpActivityViewModelProvider,
      Provider<ProfileAccountInteractor> profileAccountInteractorProvider,
      Provider<SchedulerProvider> schedulersProvider, Provider<StringProvider> stringProvider,
      Provider<ConsolidatedAccountEventHandler> eventHandlerProvider) {
    this.signInSignUpActivityViewModelProvider = signInSignUpActivityViewModelProvider;
    this.profileAccountInteractorProvider = profileAccountInteractorProvider;
    this.schedulersProvider = schedulersProvider;
    this.stringProvider = stringProvider;
    this.eventHandlerProvider = eventHandlerProvider;
  }

  @Override
  public AccountSignInViewModel.Factory get() {
    // Every call creates a new Factory object. The activity view model, schedulers and strings are
    // the same types the delegate factory resolves, and whether both get the same instances
    // depends on their binding scopes.
    return newInstance(signInSignUpActivityViewModelProvider.get(), profileAccountInteractorProvider.get(), schedulersProvider.get(), stringProvider.get(), eventHandlerProvider.get());
  }

  public static AccountSignInViewModel_Factory_Factory create(
      Provider<SignInSignUpActivityViewModel> signInSignUpActivityViewModelProvider,
      Provider<ProfileAccountInteractor> profileAccountInteractorProvider,
      Provider<SchedulerProvider> schedulersProvider, Provider<StringProvider> stringProvider,
      Provider<ConsolidatedAccountEventHandler> eventHandlerProvider) {
    return new AccountSignInViewModel_Factory_Factory(signInSignUpActivityViewModelProvider, profileAccountInteractorProvider, schedulersProvider, stringProvider, eventHandlerProvider);
  }

  public static AccountSignInViewModel.Factory newInstance(
      SignInSignUpActivityViewModel signInSignUpActivityViewModel,
      ProfileAccountInteractor profileAccountInteractor, SchedulerProvider schedulers,
      StringProvider stringProvider, ConsolidatedAccountEventHandler eventHandler) {
    return new AccountSignInViewModel.Factory(signInSignUpActivityViewModel, profileAccountInteractor, schedulers, stringProvider, eventHandler);
  }
}
