/*
 * Provides a String bound under a javax.inject.Named qualifier. The value comes from
 * GoogleSignUpFragmentModule.Companion.provideActivationCode, applied to the Fragment taken from
 * the stored provider. Each get() asks the fragment provider again and calls the module method
 * again.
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
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class GoogleSignUpFragmentModule_Companion_ProvideActivationCodeFactory implements Factory<String> {
  private final Provider<Fragment> fragmentProvider;

  public GoogleSignUpFragmentModule_Companion_ProvideActivationCodeFactory(
      Provider<Fragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public String get() {
    return provideActivationCode(fragmentProvider.get());
  }

  public static GoogleSignUpFragmentModule_Companion_ProvideActivationCodeFactory create(
      Provider<Fragment> fragmentProvider) {
    return new GoogleSignUpFragmentModule_Companion_ProvideActivationCodeFactory(fragmentProvider);
  }

  /**
   * Wraps the module call so a null return throws a NullPointerException here, which means
   * consumers of this binding always receive a non-null String.
   */
  public static String provideActivationCode(Fragment fragment) {
    return Preconditions.checkNotNullFromProvides(GoogleSignUpFragmentModule.Companion.provideActivationCode(fragment));
  }
}
