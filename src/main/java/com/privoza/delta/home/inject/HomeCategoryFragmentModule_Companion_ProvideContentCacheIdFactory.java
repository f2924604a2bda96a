/*
 * Produces the Named String binding for the content cache id: get pulls the Fragment from its
 * provider and passes it to the module companion's provideContentCacheId. The static create and
 * provideContentCacheId entry points let the graph either keep a factory instance or call the
 * method directly.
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
public final class HomeCategoryFragmentModule_Companion_ProvideContentCacheIdFactory implements Factory<String> {
  private final Provider<Fragment> fragmentProvider;

  public HomeCategoryFragmentModule_Companion_ProvideContentCacheIdFactory(
      Provider<Fragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public String get() {
    return provideContentCacheId(fragmentProvider.get());
  }

  public static HomeCategoryFragmentModule_Companion_ProvideContentCacheIdFactory create(
      Provider<Fragment> fragmentProvider) {
    return new HomeCategoryFragmentModule_Companion_ProvideContentCacheIdFactory(fragmentProvider);
  }

  public static String provideContentCacheId(Fragment fragment) {
    // Null from the companion method throws NullPointerException here, so consumers of the binding
    // never receive a null id.
    return Preconditions.checkNotNullFromProvides(HomeCategoryFragmentModule.Companion.provideContentCacheId(fragment));
  }
}
