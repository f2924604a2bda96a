/*
 * Assembles SetupPasswordFragmentViewDelegate from eight dependencies: the hosting Fragment, the
 * shared SignInSignUpActivityViewModel, the screen's SetupPasswordViewModel, a
 * GoogleSignInInteractor, a ProfileEventHandler, an ErrorMetricsEvent, a StringProvider and a
 * PageSource. create() stores one provider per dependency, get() resolves all eight on each call
 * and forwards them to newInstance(), and newInstance() calls the constructor with the arguments
 * in the same order. Adding or reordering a constructor parameter means changing the fields, both
 * static methods and get() together, because all four lists are matched by position.
 */
package com.privoza.delta.signinsignup.setuppassword;

import androidx.fragment.app.Fragment;

import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent;
import com.privoza.delta.analytics.model.PageSource;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.common.googlesignin.GoogleSignInInteractor;
import com.privoza.delta.eventhandler.ProfileEventHandler;
import com.privoza.delta.signinsignup.SignInSignUpActivityViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class SetupPasswordFragmentViewDelegate_Factory implements Factory<SetupPasswordFragmentViewDelegate> {
  private final Provider<Fragment> fragmentProvider;

  private final Provider<SignInSignUpActivityViewModel> signInSignUpActivityViewModelProvider;

  private final Provider<SetupPasswordViewModel> setupPasswordViewModelProvider;

  private final Provider<GoogleSignInInteractor> googleSignInInteractorProvider;

  private final Provider<ProfileEventHandler> profileEventHandlerProvider;

  private final Provider<ErrorMetricsEvent> errorMetricsEventProvider;

  /**
   * Although it is named stringProvider, this field is still a Provider of StringProvider and is
   * unwrapped with get() like the other fields.
   */
  private final Provider<StringProvider> stringProvider;

  private final Provider<PageSource> pageSourceProvider;

  public SetupPasswordFragmentViewDelegate_Factory(Provider<Fragment> fragmentProvider,
      Provider<SignInSignUpActivityViewModel> signInSignUpActivityViewModelProvider,
      Provider<SetupPasswordViewModel> setupPasswordViewModelProvider,
      Provider<GoogleSignInInteractor> googleSignInInteractorProvider,
      Provider<ProfileEventHandler> profileEventHandlerProvider,
      Provider<ErrorMetricsEvent> errorMetricsEventProvider, Provider<StringProvider> stringProvider,
      Provider<PageSource> pageSourceProvider) {
    this.fragmentProvider = fragmentProvider;
    this.signInSignUpActivityViewModelProvider = signInSignUpActivityViewModelProvider;
    this.setupPasswordViewModelProvider = setupPasswordViewModelProvider;
    this.googleSignInInteractorProvider = googleSignInInteractorProvider;
    this.profileEventHandlerProvider = profileEventHandlerProvider;
    this.errorMetricsEventProvider = errorMetricsEventProvider;
    this.stringProvider = stringProvider;
    this.pageSourceProvider = pageSourceProvider;
  }

  @Override
  public SetupPasswordFragmentViewDelegate get() {
    // Arguments are evaluated left to right, so the fragment is resolved first and the page source
    // last. If any provider throws, no delegate is built and the later providers are not
    // consulted. Every successful call yields a new delegate.
    return newInstance(fragmentProvider.get(), signInSignUpActivityViewModelProvider.get(), setupPasswordViewModelProvider.get(), googleSignInInteractorProvider.get(), profileEventHandlerProvider.get(), errorMetricsEventProvider.get(), stringProvider.get(), pageSourceProvider.get());
  }

  public static SetupPasswordFragmentViewDelegate_Factory create(Provider<Fragment> fragmentProvider,
      Provider<SignInSignUpActivityViewModel> signInSignUpActivityViewModelProvider,
      Provider<SetupPasswordViewModel> setupPasswordViewModelProvider,
      Provider<GoogleSignInInteractor> googleSignInInteractorProvider,
      Provider<ProfileEventHandler> profileEventHandlerProvider,
      Provider<ErrorMetricsEvent> errorMetricsEventProvider, Provider<StringProvider> stringProvider,
      Provider<PageSource> pageSourceProvider) {
    return new SetupPasswordFragmentViewDelegate_Factory(fragmentProvider, signInSignUpActivityViewModelProvider, setupPasswordViewModelProvider, googleSignInInteractorProvider, profileEventHandlerProvider, errorMetricsEventProvider, stringProvider, pageSourceProvider);
  }

  public static SetupPasswordFragmentViewDelegate newInstance(Fragment fragment,
      SignInSignUpActivityViewModel signInSignUpActivityViewModel,
      SetupPasswordViewModel setupPasswordViewModel, GoogleSignInInteractor googleSignInInteractor,
      ProfileEventHandler profileEventHandler, ErrorMetricsEvent errorMetricsEvent,
      StringProvider stringProvider, PageSource pageSource) {
    // Unlike the module-backed factories, nothing here checks for null; the eight arguments go to
    // the constructor unchanged and in the order of the parameter list.
    return new SetupPasswordFragmentViewDelegate(fragment, signInSignUpActivityViewModel, setupPasswordViewModel, googleSignInInteractor, profileEventHandler, errorMetricsEvent, stringProvider, pageSource);
  }
}
