/*
 * Builds SetupPasswordViewModel.Factory objects for dependency injection. It holds eight
 * providers, one per dependency the Factory needs. When get() is called, it asks each provider for
 * its current value and hands them to newInstance in a fixed order. newInstance then calls the
 * Factory constructor. create() wires the providers in from a static entry point, and newInstance
 * can be called directly when the dependency values are already at hand.
 */
package com.privoza.delta.signinsignup.setuppassword;

import com.privoza.delta.auth.SignInViewModel;
import com.privoza.delta.auth.SignUpViewModel;
import com.privoza.delta.common.JsonParser;
import com.privoza.delta.common.discovery.DiscoveryLoginStatusInteractor;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.profile.ProfileAccountInteractor;
import com.privoza.delta.signinsignup.ConsolidatedAccountEventHandler;
import com.privoza.delta.signinsignup.SignInSignUpActivityViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SetupPasswordViewModel_Factory_Factory implements Factory<SetupPasswordViewModel.Factory> {
  // Providers are stored rather than values, so nothing is resolved until get() runs. Each later
  // get() call asks all eight providers again, and whether that yields new objects depends on how
  // each provider is bound.
  private final Provider<ProfileAccountInteractor> profileAccountInteractorProvider;

  private final Provider<SignInSignUpActivityViewModel> signInSignUpActivityViewModelProvider;

  private final Provider<SignInViewModel> signInViewModelProvider;

  private final Provider<SignUpViewModel> signUpViewModelProvider;

  private final Provider<JsonParser> jsonParserProvider;

  private final Provider<SchedulerProvider> schedulersProvider;

  private final Provider<ConsolidatedAccountEventHandler> eventHandlerProvider;

  private final Provider<DiscoveryLoginStatusInteractor> discoveryLoginStatusInteractorProvider;

  // Only stores the providers and calls none of them, so constructing this factory creates no
  // dependencies yet.
  public SetupPasswordViewModel_Factory_Factory(
      Provider<ProfileAccountInteractor> profileAccountInteractorProvider,
      Provider<SignInSignUpActivityViewModel> signInSignUpActivityViewModelProvider,
      Provider<SignInViewModel> signInViewModelProvider,
      Provider<SignUpViewModel> signUpViewModelProvider,
      Provider<JsonParser> jsonParserProvider,
      Provider<SchedulerProvider> schedulersProvider,
      Provider<ConsolidatedAccountEventHandler> eventHandlerProvider,
      Provider<DiscoveryLoginStatusInteractor> discoveryLoginStatusInteractorProvider) {
    this.profileAccountInteractorProvider = profileAccountInteractorProvider;
    this.signInSignUpActivityViewModelProvider = signInSignUpActivityViewModelProvider;
    this.signInViewModelProvider = signInViewModelProvider;
    this.signUpViewModelProvider = signUpViewModelProvider;
    this.jsonParserProvider = jsonParserProvider;
    this.schedulersProvider = schedulersProvider;
    this.eventHandlerProvider = eventHandlerProvider;
    this.discoveryLoginStatusInteractorProvider = discoveryLoginStatusInteractorProvider;
  }

  @Override
  public SetupPasswordViewModel.Factory get() {
    // The argument order must match newInstance's parameter order. Since all eight types differ, a
    // misordered argument fails to compile rather than silently swapping dependencies.
    return newInstance(profileAccountInteractorProvider.get(), signInSignUpActivityViewModelProvider.get(), signInViewModelProvider.get(), signUpViewModelProvider.get(), jsonParserProvider.get(), schedulersProvider.get(), eventHandlerProvider.get(), discoveryLoginStatusInteractorProvider.get());
  }

  // Equivalent to calling the constructor, with the providers taken in the same order. It is the
  // static entry point used to wire this factory into the graph.
  public static SetupPasswordViewModel_Factory_Factory create(
      Provider<ProfileAccountInteractor> profileAccountInteractorProvider,
      Provider<SignInSignUpActivityViewModel> signInSignUpActivityViewModelProvider,
      Provider<SignInViewModel> signInViewModelProvider,
      Provider<SignUpViewModel> signUpViewModelProvider,
      Provider<JsonParser> jsonParserProvider,
      Provider<SchedulerProvider> schedulersProvider,
      Provider<ConsolidatedAccountEventHandler> eventHandlerProvider,
      Provider<DiscoveryLoginStatusInteractor> discoveryLoginStatusInteractorProvider) {
    return new SetupPasswordViewModel_Factory_Factory(profileAccountInteractorProvider, signInSignUpActivityViewModelProvider, signInViewModelProvider, signUpViewModelProvider, jsonParserProvider, schedulersProvider, eventHandlerProvider, discoveryLoginStatusInteractorProvider);
  }

  // Works on already-resolved values and performs no provider lookups. The parameter named
  // signUpViewModelProvider holds a SignUpViewModel value, not a Provider.
  public static SetupPasswordViewModel.Factory newInstance(
      ProfileAccountInteractor profileAccountInteractor,
      SignInSignUpActivityViewModel signInSignUpActivityViewMode, SignInViewModel signInViewModel,
      SignUpViewModel signUpViewModelProvider, JsonParser jsonParser,
      SchedulerProvider scheduler, ConsolidatedAccountEventHandler eventHandler,
      DiscoveryLoginStatusInteractor discoveryLoginStatusInteractor) {
    // Forwards the eight values to the Factory constructor in the same order they arrived.
    return new SetupPasswordViewModel.Factory(profileAccountInteractor,
        signInSignUpActivityViewMode, signInViewModel, signUpViewModelProvider, jsonParser,
        scheduler, eventHandler, discoveryLoginStatusInteractor);
  }
}
