/*
 * Turns a SignInFragmentComponent.Builder into a Fragment binding by passing it to
 * SignInFragmentBuilderModule.Companion.bindAs. The builder is taken from the stored provider on
 * every get() call, so each call may produce a different Fragment.
 */
package com.privoza.delta.auth.inject;

import androidx.fragment.app.Fragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SignInFragmentBuilderModule_Companion_BindAsFactory implements Factory<Fragment> {
  private final Provider<SignInFragmentComponent.Builder> builderProvider;

  public SignInFragmentBuilderModule_Companion_BindAsFactory(
      Provider<SignInFragmentComponent.Builder> builderProvider) {
    this.builderProvider = builderProvider;
  }

  @Override
  public Fragment get() {
    return bindAs(builderProvider.get());
  }

  public static SignInFragmentBuilderModule_Companion_BindAsFactory create(
      Provider<SignInFragmentComponent.Builder> builderProvider) {
    return new SignInFragmentBuilderModule_Companion_BindAsFactory(builderProvider);
  }

  /**
   * If Companion.bindAs returns null, a NullPointerException is thrown here rather than a null
   * Fragment being handed to dependants.
   */
  public static Fragment bindAs(SignInFragmentComponent.Builder builder) {
    return Preconditions.checkNotNullFromProvides(SignInFragmentBuilderModule.Companion.bindAs(builder));
  }
}
