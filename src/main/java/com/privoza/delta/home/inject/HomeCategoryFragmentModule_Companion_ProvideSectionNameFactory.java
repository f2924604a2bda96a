/*
 * Produces the Named String section name: get takes the Fragment from its provider and delegates
 * to the module companion's provideSectionName, while create and the static method let the
 * generated graph use either form.
 */
package com.privoza.delta.home.inject;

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
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomeCategoryFragmentModule_Companion_ProvideSectionNameFactory implements Factory<String> {
  // Fetched afresh on each get; the factory holds no other state.
  private final Provider<Fragment> fragmentProvider;

  public HomeCategoryFragmentModule_Companion_ProvideSectionNameFactory(
      Provider<Fragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public String get() {
    return provideSectionName(fragmentProvider.get());
  }

  public static HomeCategoryFragmentModule_Companion_ProvideSectionNameFactory create(
      Provider<Fragment> fragmentProvider) {
    return new HomeCategoryFragmentModule_Companion_ProvideSectionNameFactory(fragmentProvider);
  }

  public static String provideSectionName(Fragment fragment) {
    // A null name from the companion method is turned into a NullPointerException instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(HomeCategoryFragmentModule.Companion.provideSectionName(fragment));
  }
}
