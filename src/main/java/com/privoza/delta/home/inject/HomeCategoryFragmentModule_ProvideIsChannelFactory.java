/*
 * Produces the Named Boolean channel flag by passing the Fragment to the static
 * HomeCategoryFragmentModule.provideIsChannel on each get call, reached on the module class
 * directly.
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
public final class HomeCategoryFragmentModule_ProvideIsChannelFactory implements Factory<Boolean> {
  private final Provider<Fragment> fragmentProvider;

  public HomeCategoryFragmentModule_ProvideIsChannelFactory(Provider<Fragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public Boolean get() {
    // The boolean result is autoboxed to fit Factory<Boolean>.
    return provideIsChannel(fragmentProvider.get());
  }

  public static HomeCategoryFragmentModule_ProvideIsChannelFactory create(
      Provider<Fragment> fragmentProvider) {
    return new HomeCategoryFragmentModule_ProvideIsChannelFactory(fragmentProvider);
  }

  public static boolean provideIsChannel(Fragment fragment) {
    // No null check is needed because the module returns a primitive boolean.
    return HomeCategoryFragmentModule.provideIsChannel(fragment);
  }
}
