/*
 * Provides a @Named String by calling the static GoogleSignUpFragmentModule.provideActivationCode
 * on the Fragment from the stored provider, not the Companion variant used elsewhere. Each get()
 * resolves the fragment again and calls the module method again.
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
public final class GoogleSignUpFragmentModule_ProvideActivationCodeFactory implements Factory<String> {
  private final Provider<Fragment> fragmentProvider;

  public GoogleSignUpFragmentModule_ProvideActivationCodeFactory(
      Provider<Fragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public String get() {
    return provideActivationCode(fragmentProvider.get());
  }

  public static GoogleSignUpFragmentModule_ProvideActivationCodeFactory create(
      Provider<Fragment> fragmentProvider) {
    return new GoogleSignUpFragmentModule_ProvideActivationCodeFactory(fragmentProvider);
  }

  /**
   * A null return from the module method is stopped here with a NullPointerException, so this
   * binding only ever yields non-null Strings.
   */
  public static String provideActivationCode(Fragment fragment) {
    return Preconditions.checkNotNullFromProvides(GoogleSignUpFragmentModule.provideActivationCode(fragment));
  }
}
