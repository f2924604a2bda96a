/*
 * Supplies a Fragment by handing an AccountSignInComponent.Builder to the companion bindAs method
 * of AccountSignInFragmentBuilderModule. get resolves the builder from its provider on each call,
 * and the static bindAs can be called directly with a builder already in hand.
 */
package com.privoza.delta.signinsignup.accountsignin;

import androidx.fragment.app.Fragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class AccountSignInFragmentBuilderModule_Companion_BindAsFactory implements Factory<Fragment> {
  private final Provider<AccountSignInComponent.Builder> builderProvider;

  public AccountSignInFragmentBuilderModule_Companion_BindAsFactory(
      Provider<AccountSignInComponent.Builder> builderProvider) {
    this.builderProvider = builderProvider;
  }

  @Override
  public Fragment get() {
    return bindAs(builderProvider.get());
  }

  public static AccountSignInFragmentBuilderModule_Companion_BindAsFactory create(
      Provider<AccountSignInComponent.Builder> builderProvider) {
    return new AccountSignInFragmentBuilderModule_Companion_BindAsFactory(builderProvider);
  }

  public static Fragment bindAs(AccountSignInComponent.Builder builder) {
    // checkNotNullFromProvides throws NullPointerException if bindAs returns null, so a null
    // Fragment never reaches the graph.
    return Preconditions.checkNotNullFromProvides(AccountSignInFragmentBuilderModule.Companion.bindAs(builder));
  }
}
