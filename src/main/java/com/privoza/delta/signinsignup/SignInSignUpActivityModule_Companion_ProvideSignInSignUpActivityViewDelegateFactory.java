/*
 * Exposes a SignInSignUpActivityViewDelegate under the LifecycleObserver type. get takes the
 * delegate from its provider, hands it to the companion module method and returns that method's
 * result as the observer.
 */
package com.privoza.delta.signinsignup;

import androidx.lifecycle.LifecycleObserver;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class SignInSignUpActivityModule_Companion_ProvideSignInSignUpActivityViewDelegateFactory implements Factory<LifecycleObserver> {
  private final Provider<SignInSignUpActivityViewDelegate> delegateProvider;

  public SignInSignUpActivityModule_Companion_ProvideSignInSignUpActivityViewDelegateFactory(
      Provider<SignInSignUpActivityViewDelegate> delegateProvider) {
    this.delegateProvider = delegateProvider;
  }

  @Override
  public LifecycleObserver get() {
    // The delegate is requested anew on every call, and this factory keeps no instance of its own.
    return provideSignInSignUpActivityViewDelegate(delegateProvider.get());
  }

  public static SignInSignUpActivityModule_Companion_ProvideSignInSignUpActivityViewDelegateFactory create(
      Provider<SignInSignUpActivityViewDelegate> delegateProvider) {
    return new SignInSignUpActivityModule_Companion_ProvideSignInSignUpActivityViewDelegateFactory(delegateProvider);
  }

  public static LifecycleObserver provideSignInSignUpActivityViewDelegate(
      SignInSignUpActivityViewDelegate delegate) {
    // Rejects a null from the module method with NullPointerException, so the observer binding is
    // never null.
    return Preconditions.checkNotNullFromProvides(SignInSignUpActivityModule.Companion.provideSignInSignUpActivityViewDelegate(delegate));
  }
}
