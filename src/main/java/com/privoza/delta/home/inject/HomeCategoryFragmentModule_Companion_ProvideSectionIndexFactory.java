/*
 * Produces the Named Integer section index by passing the Fragment from its provider to the module
 * companion's provideSectionIndex on each get call.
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
public final class HomeCategoryFragmentModule_Companion_ProvideSectionIndexFactory implements Factory<Integer> {
  private final Provider<Fragment> fragmentProvider;

  public HomeCategoryFragmentModule_Companion_ProvideSectionIndexFactory(
      Provider<Fragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public Integer get() {
    // The int result is autoboxed into the Integer that Factory<Integer> requires.
    return provideSectionIndex(fragmentProvider.get());
  }

  public static HomeCategoryFragmentModule_Companion_ProvideSectionIndexFactory create(
      Provider<Fragment> fragmentProvider) {
    return new HomeCategoryFragmentModule_Companion_ProvideSectionIndexFactory(fragmentProvider);
  }

  public static int provideSectionIndex(Fragment fragment) {
    // Returned without checkNotNullFromProvides because a primitive int has no null case, and no
    // bounds check is applied to it here.
    return HomeCategoryFragmentModule.Companion.provideSectionIndex(fragment);
  }
}
