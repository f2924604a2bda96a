/*
 * Turns a SignUpFragmentComponent.Builder into a Fragment binding by passing the builder to
 * SignUpFragmentBuilderModule.Companion.bindAs. The builder is fetched from its provider on every
 * get() call, and the result is not kept between calls.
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
public final class SignUpFragmentBuilderModule_Companion_BindAsFactory implements Factory<Fragment> {
  private final Provider<SignUpFragmentComponent.Builder> builderProvider;

  public SignUpFragmentBuilderModule_Companion_BindAsFactory(
      Provider<SignUpFragmentComponent.Builder> builderProvider) {
    this.builderProvider = builderProvider;
  }

  @Override
  public Fragment get() {
    return bindAs(builderProvider.get());
  }

  public static SignUpFragmentBuilderModule_Companion_BindAsFactory create(
      Provider<SignUpFragmentComponent.Builder> builderProvider) {
    return new SignUpFragmentBuilderModule_Companion_BindAsFactory(builderProvider);
  }

  /**
   * A null Fragment returned by Companion.bindAs fails here with a NullPointerException, so the
   * Fragment binding never supplies null.
   */
  public static Fragment bindAs(SignUpFragmentComponent.Builder builder) {
    return Preconditions.checkNotNullFromProvides(SignUpFragmentBuilderModule.Companion.bindAs(builder));
  }
}
