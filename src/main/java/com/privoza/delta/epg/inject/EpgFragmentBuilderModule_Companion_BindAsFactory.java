/*
 * Produces a Fragment from an EpgComponent.Builder by handing the builder to the companion object
 * of EpgFragmentBuilderModule.
 */
package com.privoza.delta.epg.inject;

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
public final class EpgFragmentBuilderModule_Companion_BindAsFactory implements Factory<Fragment> {
  /**
   * The builder is obtained fresh on every get() and passed straight to bindAs.
   */
  private final Provider<EpgComponent.Builder> builderProvider;

  public EpgFragmentBuilderModule_Companion_BindAsFactory(
      Provider<EpgComponent.Builder> builderProvider) {
    this.builderProvider = builderProvider;
  }

  @Override
  public Fragment get() {
    // No caching here: each call resolves a builder and asks bindAs for a Fragment again.
    return bindAs(builderProvider.get());
  }

  public static EpgFragmentBuilderModule_Companion_BindAsFactory create(
      Provider<EpgComponent.Builder> builderProvider) {
    return new EpgFragmentBuilderModule_Companion_BindAsFactory(builderProvider);
  }

  public static Fragment bindAs(EpgComponent.Builder builder) {
    // A null Fragment from bindAs is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(EpgFragmentBuilderModule.Companion.bindAs(builder));
  }
}
