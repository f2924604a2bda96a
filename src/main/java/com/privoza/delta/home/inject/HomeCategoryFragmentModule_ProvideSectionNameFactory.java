/*
 * Produces the Named String section name by passing the Fragment from its provider to the static
 * HomeCategoryFragmentModule.provideSectionName on every get call; create and the static method
 * give the graph the same two entry points as the other factories in this package.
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
public final class HomeCategoryFragmentModule_ProvideSectionNameFactory implements Factory<String> {
  private final Provider<Fragment> fragmentProvider;

  public HomeCategoryFragmentModule_ProvideSectionNameFactory(
      Provider<Fragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public String get() {
    return provideSectionName(fragmentProvider.get());
  }

  public static HomeCategoryFragmentModule_ProvideSectionNameFactory create(
      Provider<Fragment> fragmentProvider) {
    return new HomeCategoryFragmentModule_ProvideSectionNameFactory(fragmentProvider);
  }

  public static String provideSectionName(Fragment fragment) {
    // A null name from the module method is turned into a NullPointerException before injection.
    return Preconditions.checkNotNullFromProvides(HomeCategoryFragmentModule.provideSectionName(fragment));
  }
}
