/*
 * Produces the Named String content cache id by giving the Fragment from its provider to the
 * static HomeCategoryFragmentModule.provideContentCacheId, invoked on the module class directly
 * rather than through its Companion. create builds the factory; the static method serves callers
 * that already hold a Fragment.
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
public final class HomeCategoryFragmentModule_ProvideContentCacheIdFactory implements Factory<String> {
  private final Provider<Fragment> fragmentProvider;

  public HomeCategoryFragmentModule_ProvideContentCacheIdFactory(
      Provider<Fragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public String get() {
    return provideContentCacheId(fragmentProvider.get());
  }

  public static HomeCategoryFragmentModule_ProvideContentCacheIdFactory create(
      Provider<Fragment> fragmentProvider) {
    return new HomeCategoryFragmentModule_ProvideContentCacheIdFactory(fragmentProvider);
  }

  public static String provideContentCacheId(Fragment fragment) {
    // A null id from the module throws NullPointerException here instead of reaching consumers.
    return Preconditions.checkNotNullFromProvides(HomeCategoryFragmentModule.provideContentCacheId(fragment));
  }
}
