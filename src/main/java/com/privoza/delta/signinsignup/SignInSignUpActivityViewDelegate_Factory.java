/*
 * Builds a SignInSignUpActivityViewDelegate from eleven dependencies: the host activity, three
 * view models, four fragment component builders, two event handlers and the
 * SignInSignUpActivityComponent. Each dependency sits behind its own Provider, which create or the
 * constructor captures once. get resolves all eleven and passes them to newInstance, which calls
 * the delegate constructor directly. A Provider of this delegate type is what the
 * LifecycleObserver factory in this package consumes. newInstance also lets code that already
 * holds the eleven values build a delegate without providers.
 */
package com.privoza.delta.signinsignup;

import androidx.appcompat.app.AppCompatActivity;

import com.privoza.delta.auth.SignInViewModel;
import com.privoza.delta.auth.SignUpViewModel;
import com.privoza.delta.eventhandler.OnboardingProfileScreenEventHandler;
import com.privoza.delta.signinsignup.accountsignin.AccountSignInComponent;
import com.privoza.delta.signinsignup.accountupsellfragment.AccountUpsellFragmentComponent;
import com.privoza.delta.signinsignup.forgotpassword.ConsolidatedForgotPasswordComponent;
import com.privoza.delta.signinsignup.setuppassword.SetupPasswordFragmentComponent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class SignInSignUpActivityViewDelegate_Factory implements Factory<SignInSignUpActivityViewDelegate> {
  /**
   * Host activity. The same Provider type feeds the page-source and view-model factories in this
   * package.
   */
  private final Provider<AppCompatActivity> activityProvider;

  /**
   * The activity-level view model, also a dependency of SignInSignUpBackStackViewDelegate_Factory.
   */
  private final Provider<SignInSignUpActivityViewModel> signInSignUpActivityViewModelProvider;

  /**
   * The four fields from here on hold builders, not built components, and this factory never
   * invokes any of them.
   */
  private final Provider<AccountUpsellFragmentComponent.Builder> accountUpsellFragmentBuilderProvider;

  private final Provider<SetupPasswordFragmentComponent.Builder> setupPasswordFragmentBuilderProvider;

  private final Provider<AccountSignInComponent.Builder> accountSignInFragmentBuilderProvider;

  private final Provider<ConsolidatedForgotPasswordComponent.Builder> forgotPasswordFragmentBuilderProvider;

  /**
   * The account event handler is passed through to the delegate without being touched here.
   */
  private final Provider<ConsolidatedAccountEventHandler> consolidatedAccountEventHandlerProvider;

  /**
   * The activity's own component, handed to the delegate that this factory creates.
   */
  private final Provider<SignInSignUpActivityComponent> componentProvider;

  /**
   * The second event handler. In this package it comes from the companion module factory that
   * wraps a UserProfileMetricsEvent.
   */
  private final Provider<OnboardingProfileScreenEventHandler> onboardingProfileScreenEventHandlerProvider;

  /**
   * SignInViewModel and SignUpViewModel are separate types. In this package each is produced by a
   * companion module factory from the activity and a view-model Factory.
   */
  private final Provider<SignInViewModel> signInViewModelProvider;

  private final Provider<SignUpViewModel> signUpViewModelProvider;

  /**
   * Only stores providers. Nothing is resolved until get, so building this factory creates no
   * dependency.
   */
  public SignInSignUpActivityViewDelegate_Factory(Provider<AppCompatActivity> activityProvider,
      Provider<SignInSignUpActivityViewModel> signInSignUpActivityViewModelProvider,
      Provider<AccountUpsellFragmentComponent.Builder> accountUpsellFragmentBuilderProvider,
      Provider<SetupPasswordFragmentComponent.Builder> setupPasswordFragmentBuilderProvider,
      Provider<AccountSignInComponent.Builder> accountSignInFragmentBuilderProvider,
      Provider<ConsolidatedForgotPasswordComponent.Builder> forgotPasswordFragmentBuilderProvider,
      Provider<ConsolidatedAccountEventHandler> consolidatedAccountEventHandlerProvider,
      Provider<SignInSignUpActivityComponent> componentProvider,
      Provider<OnboardingProfileScreenEventHandler> onboardingProfileScreenEventHandlerProvider,
      Provider<SignInViewModel> signInViewModelProvider,
      Provider<SignUpViewModel> signUpViewModelProvider) {
    this.activityProvider = activityProvider;
    this.signInSignUpActivityViewModelProvider = signInSignUpActivityViewModelProvider;
    this.accountUpsellFragmentBuilderProvider = accountUpsellFragmentBuilderProvider;
    this.setupPasswordFragmentBuilderProvider = setupPasswordFragmentBuilderProvider;
    this.accountSignInFragmentBuilderProvider = accountSignInFragmentBuilderProvider;
    this.forgotPasswordFragmentBuilderProvider = forgotPasswordFragmentBuilderProvider;
    this.consolidatedAccountEventHandlerProvider = consolidatedAccountEventHandlerProvider;
    this.componentProvider = componentProvider;
    this.onboardingProfileScreenEventHandlerProvider = onboardingProfileScreenEventHandlerProvider;
    this.signInViewModelProvider = signInViewModelProvider;
    this.signUpViewModelProvider = signUpViewModelProvider;
  }

  @Override
  public SignInSignUpActivityViewDelegate get() {
    // The eleven get calls run left to right in constructor-parameter order. If any provider
    // throws, construction stops before the delegate exists. Every call to get repeats every
    // lookup and returns a new delegate.
    return newInstance(activityProvider.get(), signInSignUpActivityViewModelProvider.get(), accountUpsellFragmentBuilderProvider.get(), setupPasswordFragmentBuilderProvider.get(), accountSignInFragmentBuilderProvider.get(), forgotPasswordFragmentBuilderProvider.get(), consolidatedAccountEventHandlerProvider.get(), componentProvider.get(), onboardingProfileScreenEventHandlerProvider.get(), signInViewModelProvider.get(), signUpViewModelProvider.get());
  }

  public static SignInSignUpActivityViewDelegate_Factory create(
      Provider<AppCompatActivity> activityProvider,
      Provider<SignInSignUpActivityViewModel> signInSignUpActivityViewModelProvider,
      Provider<AccountUpsellFragmentComponent.Builder> accountUpsellFragmentBuilderProvider,
      Provider<SetupPasswordFragmentComponent.Builder> setupPasswordFragmentBuilderProvider,
      Provider<AccountSignInComponent.Builder> accountSignInFragmentBuilderProvider,
      Provider<ConsolidatedForgotPasswordComponent.Builder> forgotPasswordFragmentBuilderProvider,
      Provider<ConsolidatedAccountEventHandler> consolidatedAccountEventHandlerProvider,
      Provider<SignInSignUpActivityComponent> componentProvider,
      Provider<OnboardingProfileScreenEventHandler> onboardingProfileScreenEventHandlerProvider,
      Provider<SignInViewModel> signInViewModelProvider,
      Provider<SignUpViewModel> signUpViewModelProvider) {
    // create does nothing beyond the constructor. Its argument order must match the constructor's
    // parameter list.
    return new SignInSignUpActivityViewDelegate_Factory(activityProvider, signInSignUpActivityViewModelProvider, accountUpsellFragmentBuilderProvider, setupPasswordFragmentBuilderProvider, accountSignInFragmentBuilderProvider, forgotPasswordFragmentBuilderProvider, consolidatedAccountEventHandlerProvider, componentProvider, onboardingProfileScreenEventHandlerProvider, signInViewModelProvider, signUpViewModelProvider);
  }

  public static SignInSignUpActivityViewDelegate newInstance(AppCompatActivity activity,
      SignInSignUpActivityViewModel signInSignUpActivityViewModel,
      AccountUpsellFragmentComponent.Builder accountUpsellFragmentBuilder,
      SetupPasswordFragmentComponent.Builder setupPasswordFragmentBuilder,
      AccountSignInComponent.Builder accountSignInFragmentBuilder,
      ConsolidatedForgotPasswordComponent.Builder forgotPasswordFragmentBuilder,
      ConsolidatedAccountEventHandler consolidatedAccountEventHandler,
      SignInSignUpActivityComponent component,
      OnboardingProfileScreenEventHandler onboardingProfileScreenEventHandler,
      SignInViewModel signInViewModel, SignUpViewModel signUpViewModel) {
    // Parameters reach the delegate constructor unchanged and in the same order. No null check is
    // made here, unlike the companion module factories that wrap results in
    // checkNotNullFromProvides.
    return new SignInSignUpActivityViewDelegate(activity, signInSignUpActivityViewModel, accountUpsellFragmentBuilder, setupPasswordFragmentBuilder, accountSignInFragmentBuilder, forgotPasswordFragmentBuilder, consolidatedAccountEventHandler, component, onboardingProfileScreenEventHandler, signInViewModel, signUpViewModel);
  }
}
