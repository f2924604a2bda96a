/*
 * Provides the GoogleSignInAuthType value bound under a javax.inject.Named qualifier. The value is
 * computed by GoogleSignUpFragmentModule.Companion.provideGoogleSignInAuthType from the Fragment
 * that the stored provider returns. Every get() call fetches the fragment again and recomputes the
 * value.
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
public final class GoogleSignUpFragmentModule_Companion_ProvideGoogleSignInAuthTypeFactory implements Factory<GoogleSignInAuthType> {
  private final Provider<Fragment> fragmentProvider;

  public GoogleSignUpFragmentModule_Companion_ProvideGoogleSignInAuthTypeFactory(
      Provider<Fragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public GoogleSignInAuthType get() {
    return provideGoogleSignInAuthType(fragmentProvider.get());
  }

  public static GoogleSignUpFragmentModule_Companion_ProvideGoogleSignInAuthTypeFactory create(
      Provider<Fragment> fragmentProvider) {
    return new GoogleSignUpFragmentModule_Companion_ProvideGoogleSignInAuthTypeFactory(fragmentProvider);
  }

  /**
   * Any null coming back from the Companion method is turned into a NullPointerException at this
   * point, so injection sites never see a null GoogleSignInAuthType.
   */
  public static GoogleSignInAuthType provideGoogleSignInAuthType(Fragment fragment) {
    return Preconditions.checkNotNullFromProvides(GoogleSignUpFragmentModule.Companion.provideGoogleSignInAuthType(fragment));
  }
}
