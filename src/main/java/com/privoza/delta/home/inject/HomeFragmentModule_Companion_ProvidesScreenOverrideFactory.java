/*
 * Supplies the Named-qualified NavHeader for the Fragment through the companion object of
 * HomeFragmentModule. create() stores the Fragment provider, and each get() resolves it and asks
 * the module again.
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
public final class HomeFragmentModule_Companion_ProvidesScreenOverrideFactory implements Factory<NavHeader> {
  private final Provider<Fragment> fragmentProvider;

  public HomeFragmentModule_Companion_ProvidesScreenOverrideFactory(
      Provider<Fragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  // Marked nullable, so a null NavHeader is a legal result and is returned to the injection site
  // as is.
  @Override
  @Nullable
  public NavHeader get() {
    return providesScreenOverride(fragmentProvider.get());
  }

  public static HomeFragmentModule_Companion_ProvidesScreenOverrideFactory create(
      Provider<Fragment> fragmentProvider) {
    return new HomeFragmentModule_Companion_ProvidesScreenOverrideFactory(fragmentProvider);
  }

  @Nullable
  public static NavHeader providesScreenOverride(Fragment fragment) {
    // No null check wraps this call, so consumers must handle a missing header themselves.
    return HomeFragmentModule.Companion.providesScreenOverride(fragment);
  }
}
