/*
 * Converts an AccountUpsellFragmentViewDelegate into a LifecycleObserver through the companion
 * provideAs method of AccountUpsellFragmentModule. get resolves a delegate from its provider each
 * time and converts it.
 */
package com.privoza.delta.signinsignup.accountupsellfragment;

import androidx.lifecycle.LifecycleObserver;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class AccountUpsellFragmentModule_Companion_ProvideAsFactory implements Factory<LifecycleObserver> {
  private final Provider<AccountUpsellFragmentViewDelegate> delegateProvider;

  public AccountUpsellFragmentModule_Companion_ProvideAsFactory(
      Provider<AccountUpsellFragmentViewDelegate> delegateProvider) {
    this.delegateProvider = delegateProvider;
  }

  @Override
  public LifecycleObserver get() {
    return provideAs(delegateProvider.get());
  }

  public static AccountUpsellFragmentModule_Companion_ProvideAsFactory create(
      Provider<AccountUpsellFragmentViewDelegate> delegateProvider) {
    return new AccountUpsellFragmentModule_Companion_ProvideAsFactory(delegateProvider);
  }

  public static LifecycleObserver provideAs(AccountUpsellFragmentViewDelegate delegate) {
    // checkNotNullFromProvides throws NullPointerException if the companion provideAs returns
    // null, so callers of get never see a null observer.
    return Preconditions.checkNotNullFromProvides(AccountUpsellFragmentModule.Companion.provideAs(delegate));
  }
}
