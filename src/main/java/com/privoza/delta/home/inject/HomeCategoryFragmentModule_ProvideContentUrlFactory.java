/*
 * Produces the Named String content URL: get resolves the Fragment and passes it to the static
 * HomeCategoryFragmentModule.provideContentUrl, reached on the module class and not through
 * Companion, and nothing is cached between calls.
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
public final class HomeCategoryFragmentModule_ProvideContentUrlFactory implements Factory<String> {
  // Only dependency, asked for a Fragment on each get.
  private final Provider<Fragment> fragmentProvider;

  public HomeCategoryFragmentModule_ProvideContentUrlFactory(Provider<Fragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public String get() {
    return provideContentUrl(fragmentProvider.get());
  }

  public static HomeCategoryFragmentModule_ProvideContentUrlFactory create(
      Provider<Fragment> fragmentProvider) {
    return new HomeCategoryFragmentModule_ProvideContentUrlFactory(fragmentProvider);
  }

  public static String provideContentUrl(Fragment fragment) {
    // Null from the module method is rejected with NullPointerException.
    return Preconditions.checkNotNullFromProvides(HomeCategoryFragmentModule.provideContentUrl(fragment));
  }
}
