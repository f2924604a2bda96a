/*
 * Provides a String bound under a javax.inject.Named qualifier, taken from
 * GoogleSignUpFragmentModule.Companion.provideSourceScreen applied to the current Fragment. The
 * fragment is requested from its provider on each get(), so nothing is held between calls.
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
public final class GoogleSignUpFragmentModule_Companion_ProvideSourceScreenFactory implements Factory<String> {
  private final Provider<Fragment> fragmentProvider;

  public GoogleSignUpFragmentModule_Companion_ProvideSourceScreenFactory(
      Provider<Fragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public String get() {
    return provideSourceScreen(fragmentProvider.get());
  }

  public static GoogleSignUpFragmentModule_Companion_ProvideSourceScreenFactory create(
      Provider<Fragment> fragmentProvider) {
    return new GoogleSignUpFragmentModule_Companion_ProvideSourceScreenFactory(fragmentProvider);
  }

  /**
   * Calling code gets either a non-null String or a NullPointerException thrown here when the
   * module method returns null.
   */
  public static String provideSourceScreen(Fragment fragment) {
    return Preconditions.checkNotNullFromProvides(GoogleSignUpFragmentModule.Companion.provideSourceScreen(fragment));
  }
}
