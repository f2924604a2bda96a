/*
 * Turns a GoogleSignUpFragmentComponent.Builder into a Fragment binding. It hands the builder to
 * the module's Companion.bindAs and returns whatever that gives back. get() fetches the builder
 * from the stored provider on every call, so nothing is cached here.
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
public final class GoogleSignUpFragmentBuilderModule_Companion_BindAsFactory implements Factory<Fragment> {
  private final Provider<GoogleSignUpFragmentComponent.Builder> builderProvider;

  public GoogleSignUpFragmentBuilderModule_Companion_BindAsFactory(
      Provider<GoogleSignUpFragmentComponent.Builder> builderProvider) {
    this.builderProvider = builderProvider;
  }

  @Override
  public Fragment get() {
    return bindAs(builderProvider.get());
  }

  public static GoogleSignUpFragmentBuilderModule_Companion_BindAsFactory create(
      Provider<GoogleSignUpFragmentComponent.Builder> builderProvider) {
    return new GoogleSignUpFragmentBuilderModule_Companion_BindAsFactory(builderProvider);
  }

  /**
   * A null result from Companion.bindAs fails here with a NullPointerException rather than
   * entering the graph as a null Fragment. The builder argument itself is passed on unchecked.
   */
  public static Fragment bindAs(GoogleSignUpFragmentComponent.Builder builder) {
    return Preconditions.checkNotNullFromProvides(GoogleSignUpFragmentBuilderModule.Companion.bindAs(builder));
  }
}
