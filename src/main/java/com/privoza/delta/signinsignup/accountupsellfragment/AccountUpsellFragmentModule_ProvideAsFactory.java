/*
 * Does the same delegate-to-LifecycleObserver conversion as the companion variant for the upsell
 * screen, except that provideAs is called on AccountUpsellFragmentModule directly rather than on
 * its Companion object.
 */
package com.privoza.delta.signinsignup.accountupsellfragment;

import androidx.lifecycle.LifecycleObserver;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class AccountUpsellFragmentModule_ProvideAsFactory implements Factory<LifecycleObserver> {
  private final Provider<AccountUpsellFragmentViewDelegate> delegateProvider;

  public AccountUpsellFragmentModule_ProvideAsFactory(
      Provider<AccountUpsellFragmentViewDelegate> delegateProvider) {
    this.delegateProvider = delegateProvider;
  }

  @Override
  public LifecycleObserver get() {
    return provideAs(delegateProvider.get());
  }

  public static AccountUpsellFragmentModule_ProvideAsFactory create(
      Provider<AccountUpsellFragmentViewDelegate> delegateProvider) {
    return new AccountUpsellFragmentModule_ProvideAsFactory(delegateProvider);
  }

  public static LifecycleObserver provideAs(AccountUpsellFragmentViewDelegate delegate) {
    // checkNotNullFromProvides rejects a null result from provideAs with NullPointerException
    // before get can return it.
    return Preconditions.checkNotNullFromProvides(AccountUpsellFragmentModule.provideAs(delegate));
  }
}
