/*
 * Supplies a Fragment to the dependency graph through
 * OptOutFragmentBuilderModule.Companion.bindAs. The constructor and create() only store the
 * builder provider. Each get() then requests one OptOutComponent.Builder and passes it through the
 * static bindAs, so nothing is built before get() is called.
 */
package com.privoza.delta.legal.optout.inject;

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
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OptOutFragmentBuilderModule_Companion_BindAsFactory implements Factory<Fragment> {
  private final Provider<OptOutComponent.Builder> builderProvider;

  public OptOutFragmentBuilderModule_Companion_BindAsFactory(
      Provider<OptOutComponent.Builder> builderProvider) {
    this.builderProvider = builderProvider;
  }

  @Override
  public Fragment get() {
    return bindAs(builderProvider.get());
  }

  public static OptOutFragmentBuilderModule_Companion_BindAsFactory create(
      Provider<OptOutComponent.Builder> builderProvider) {
    return new OptOutFragmentBuilderModule_Companion_BindAsFactory(builderProvider);
  }

  public static Fragment bindAs(OptOutComponent.Builder builder) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a missing fragment fails here rather than later, where it is used.
    return Preconditions.checkNotNullFromProvides(OptOutFragmentBuilderModule.Companion.bindAs(builder));
  }
}
