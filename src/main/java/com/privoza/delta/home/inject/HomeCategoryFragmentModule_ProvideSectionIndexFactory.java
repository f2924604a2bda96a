/*
 * Produces the Named Integer section index from the Fragment by calling the static
 * HomeCategoryFragmentModule.provideSectionIndex each time get runs, with the module class called
 * directly rather than its Companion.
 */
package com.privoza.delta.home.inject;

import androidx.fragment.app.Fragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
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
public final class HomeCategoryFragmentModule_ProvideSectionIndexFactory implements Factory<Integer> {
  private final Provider<Fragment> fragmentProvider;

  public HomeCategoryFragmentModule_ProvideSectionIndexFactory(
      Provider<Fragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public Integer get() {
    // The int is autoboxed into Integer for Factory<Integer>.
    return provideSectionIndex(fragmentProvider.get());
  }

  public static HomeCategoryFragmentModule_ProvideSectionIndexFactory create(
      Provider<Fragment> fragmentProvider) {
    return new HomeCategoryFragmentModule_ProvideSectionIndexFactory(fragmentProvider);
  }

  public static int provideSectionIndex(Fragment fragment) {
    // Primitive int return, so checkNotNullFromProvides is skipped; no bounds are checked here.
    return HomeCategoryFragmentModule.provideSectionIndex(fragment);
  }
}
