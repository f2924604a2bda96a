/*
 * Provides a @Named GoogleSignInAuthType by passing the Fragment from the stored provider to the
 * static GoogleSignUpFragmentModule.provideGoogleSignInAuthType, instead of the Companion method.
 * The fragment is fetched anew and the module method is called again on every get() call.
 */
package com.privoza.delta.auth.inject;

import androidx.fragment.app.Fragment;

import com.privoza.delta.auth.GoogleSignInAuthType;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class GoogleSignUpFragmentModule_ProvideGoogleSignInAuthTypeFactory implements Factory<GoogleSignInAuthType> {
  private final Provider<Fragment> fragmentProvider;

  public GoogleSignUpFragmentModule_ProvideGoogleSignInAuthTypeFactory(
      Provider<Fragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public GoogleSignInAuthType get() {
    return provideGoogleSignInAuthType(fragmentProvider.get());
  }

  public static GoogleSignUpFragmentModule_ProvideGoogleSignInAuthTypeFactory create(
      Provider<Fragment> fragmentProvider) {
    return new GoogleSignUpFragmentModule_ProvideGoogleSignInAuthTypeFactory(fragmentProvider);
  }

  /**
   * The module result is checked for null before it is returned; a null raises a
   * NullPointerException here instead of reaching the caller.
   */
  public static GoogleSignInAuthType provideGoogleSignInAuthType(Fragment fragment) {
    return Preconditions.checkNotNullFromProvides(GoogleSignUpFragmentModule.provideGoogleSignInAuthType(fragment));
  }
}
