/*
 * Produces a Fragment by taking an OnboardingFavoritesFragmentComponent.Builder from its provider
 * and passing it to the module companion's bindAs. The result is checked for null before it is
 * returned. get() is the provider path, and the static bindAs makes the same call when a builder
 * is already in hand.
 */
package com.privoza.delta.onboarding.redesign.favorites;

import androidx.fragment.app.Fragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OnboardingFavoritesFragmentBuilderModule_Companion_BindAsFactory implements Factory<Fragment> {
  private final Provider<OnboardingFavoritesFragmentComponent.Builder> builderProvider;

  public OnboardingFavoritesFragmentBuilderModule_Companion_BindAsFactory(
      Provider<OnboardingFavoritesFragmentComponent.Builder> builderProvider) {
    this.builderProvider = builderProvider;
  }

  @Override
  public Fragment get() {
    return bindAs(builderProvider.get());
  }

  public static OnboardingFavoritesFragmentBuilderModule_Companion_BindAsFactory create(
      Provider<OnboardingFavoritesFragmentComponent.Builder> builderProvider) {
    return new OnboardingFavoritesFragmentBuilderModule_Companion_BindAsFactory(builderProvider);
  }

  public static Fragment bindAs(OnboardingFavoritesFragmentComponent.Builder builder) {
    // Preconditions.checkNotNullFromProvides throws a NullPointerException if the companion's
    // bindAs returns null, so neither get() nor this method ever hands back a null Fragment.
    return Preconditions.checkNotNullFromProvides(OnboardingFavoritesFragmentBuilderModule.Companion.bindAs(builder));
  }
}
