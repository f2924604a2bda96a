/*
 * Provides a @Named String from the static GoogleSignUpFragmentModule.provideSourceScreen, which
 * is called on the Fragment supplied by the stored provider. Each get() looks up the fragment
 * again and holds no value from earlier calls.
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
public final class GoogleSignUpFragmentModule_ProvideSourceScreenFactory implements Factory<String> {
  private final Provider<Fragment> fragmentProvider;

  public GoogleSignUpFragmentModule_ProvideSourceScreenFactory(Provider<Fragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public String get() {
    return provideSourceScreen(fragmentProvider.get());
  }

  public static GoogleSignUpFragmentModule_ProvideSourceScreenFactory create(
      Provider<Fragment> fragmentProvider) {
    return new GoogleSignUpFragmentModule_ProvideSourceScreenFactory(fragmentProvider);
  }

  /**
   * A null from provideSourceScreen throws a NullPointerException here, so the injected
   * source-screen String is never null.
   */
  public static String provideSourceScreen(Fragment fragment) {
    return Preconditions.checkNotNullFromProvides(GoogleSignUpFragmentModule.provideSourceScreen(fragment));
  }
}
