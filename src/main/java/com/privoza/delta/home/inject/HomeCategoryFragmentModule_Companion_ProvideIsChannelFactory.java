/*
 * Produces the Named Boolean flag for whether the content is a channel, computed from the Fragment
 * by the module companion's provideIsChannel each time get runs.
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
public final class HomeCategoryFragmentModule_Companion_ProvideIsChannelFactory implements Factory<Boolean> {
  private final Provider<Fragment> fragmentProvider;

  public HomeCategoryFragmentModule_Companion_ProvideIsChannelFactory(
      Provider<Fragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public Boolean get() {
    // The primitive boolean from provideIsChannel is autoboxed here to satisfy Factory<Boolean>.
    return provideIsChannel(fragmentProvider.get());
  }

  public static HomeCategoryFragmentModule_Companion_ProvideIsChannelFactory create(
      Provider<Fragment> fragmentProvider) {
    return new HomeCategoryFragmentModule_Companion_ProvideIsChannelFactory(fragmentProvider);
  }

  public static boolean provideIsChannel(Fragment fragment) {
    // No null check is made, unlike the String bindings, because a primitive boolean cannot be
    // null.
    return HomeCategoryFragmentModule.Companion.provideIsChannel(fragment);
  }
}
