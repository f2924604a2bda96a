/*
 * Supplies the Named-qualified NavHeader for the Fragment via the static providesScreenOverride on
 * HomeFragmentModule. create() keeps the Fragment provider, and each get() resolves it and asks
 * the module anew.
 */
package com.privoza.delta.home.inject;

import androidx.fragment.app.Fragment;

import com.privoza.delta.home.foundation.viewmodel.NavHeader;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import org.jetbrains.annotations.Nullable;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class HomeFragmentModule_ProvidesScreenOverrideFactory implements Factory<NavHeader> {
  private final Provider<Fragment> fragmentProvider;

  public HomeFragmentModule_ProvidesScreenOverrideFactory(Provider<Fragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  @Nullable
  public NavHeader get() {
    return providesScreenOverride(fragmentProvider.get());
  }

  public static HomeFragmentModule_ProvidesScreenOverrideFactory create(
      Provider<Fragment> fragmentProvider) {
    return new HomeFragmentModule_ProvidesScreenOverrideFactory(fragmentProvider);
  }

  @Nullable
  public static NavHeader providesScreenOverride(Fragment fragment) {
    // No null check wraps this call, so a null from the module reaches consumers unchanged.
    return HomeFragmentModule.providesScreenOverride(fragment);
  }
}
