/*
 * Exposes the result of WelmeTecFragmentBuilderModule.Companion.bindAs as a plain Fragment
 * binding, using a WelmeTecComponent.Builder as its input. get() pulls a builder and routes it
 * through the static bindAs(), which callers that already hold a builder can also use directly.
 */
package com.privoza.delta.legal.landing.inject;

import androidx.fragment.app.Fragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Unscoped and unqualified: each get() asks a fresh WelmeTecComponent.Builder for a Fragment.
 */
@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class WelmeTecFragmentBuilderModule_Companion_BindAsFactory implements Factory<Fragment> {
  private final Provider<WelmeTecComponent.Builder> builderProvider;

  public WelmeTecFragmentBuilderModule_Companion_BindAsFactory(
      Provider<WelmeTecComponent.Builder> builderProvider) {
    this.builderProvider = builderProvider;
  }

  @Override
  public Fragment get() {
    return bindAs(builderProvider.get());
  }

  public static WelmeTecFragmentBuilderModule_Companion_BindAsFactory create(
      Provider<WelmeTecComponent.Builder> builderProvider) {
    return new WelmeTecFragmentBuilderModule_Companion_BindAsFactory(builderProvider);
  }

  public static Fragment bindAs(WelmeTecComponent.Builder builder) {
    // A null from the module method is rejected here with a NullPointerException, so injection
    // sites expecting a Fragment never receive null.
    return Preconditions.checkNotNullFromProvides(WelmeTecFragmentBuilderModule.Companion.bindAs(builder));
  }
}
