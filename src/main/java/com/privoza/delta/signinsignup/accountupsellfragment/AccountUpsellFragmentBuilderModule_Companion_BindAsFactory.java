/*
 * Supplies a Fragment by passing an AccountUpsellFragmentComponent.Builder to the companion bindAs
 * method of AccountUpsellFragmentBuilderModule, mirroring the sign-in builder factory. get
 * resolves the builder on each call, while the static bindAs accepts one already resolved.
 */
package com.privoza.delta.signinsignup.accountupsellfragment;

import androidx.fragment.app.Fragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class AccountUpsellFragmentBuilderModule_Companion_BindAsFactory implements Factory<Fragment> {
  private final Provider<AccountUpsellFragmentComponent.Builder> builderProvider;

  public AccountUpsellFragmentBuilderModule_Companion_BindAsFactory(
      Provider<AccountUpsellFragmentComponent.Builder> builderProvider) {
    this.builderProvider = builderProvider;
  }

  @Override
  public Fragment get() {
    return bindAs(builderProvider.get());
  }

  public static AccountUpsellFragmentBuilderModule_Companion_BindAsFactory create(
      Provider<AccountUpsellFragmentComponent.Builder> builderProvider) {
    return new AccountUpsellFragmentBuilderModule_Companion_BindAsFactory(builderProvider);
  }

  public static Fragment bindAs(AccountUpsellFragmentComponent.Builder builder) {
    // A null Fragment from bindAs ends in a NullPointerException from checkNotNullFromProvides
    // instead of being supplied to the graph.
    return Preconditions.checkNotNullFromProvides(AccountUpsellFragmentBuilderModule.Companion.bindAs(builder));
  }
}
