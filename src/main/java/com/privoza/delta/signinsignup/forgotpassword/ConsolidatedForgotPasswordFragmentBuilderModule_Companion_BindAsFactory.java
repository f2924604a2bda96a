/*
 * Supplies the Fragment binding for the forgot-password flow. It obtains a
 * ConsolidatedForgotPasswordComponent.Builder and passes it to the module companion's bindAs
 * method, whose result is what this factory returns.
 */
package com.privoza.delta.signinsignup.forgotpassword;

import androidx.fragment.app.Fragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class ConsolidatedForgotPasswordFragmentBuilderModule_Companion_BindAsFactory implements Factory<Fragment> {
  private final Provider<ConsolidatedForgotPasswordComponent.Builder> builderProvider;

  public ConsolidatedForgotPasswordFragmentBuilderModule_Companion_BindAsFactory(
      Provider<ConsolidatedForgotPasswordComponent.Builder> builderProvider) {
    this.builderProvider = builderProvider;
  }

  @Override
  public Fragment get() {
    return bindAs(builderProvider.get());
  }

  public static ConsolidatedForgotPasswordFragmentBuilderModule_Companion_BindAsFactory create(
      Provider<ConsolidatedForgotPasswordComponent.Builder> builderProvider) {
    return new ConsolidatedForgotPasswordFragmentBuilderModule_Companion_BindAsFactory(builderProvider);
  }

  public static Fragment bindAs(ConsolidatedForgotPasswordComponent.Builder builder) {
    // checkNotNullFromProvides throws a NullPointerException if the companion bindAs returns null,
    // so a missing fragment fails at injection time rather than later where it is used.
    return Preconditions.checkNotNullFromProvides(ConsolidatedForgotPasswordFragmentBuilderModule.Companion.bindAs(builder));
  }
}
