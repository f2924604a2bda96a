/*
 * Dagger factory that turns a builder from the provider into a Fragment by calling the companion
 * module's bindAs. Both get() and the static bindAs go through the same null check, and no
 * Fragment is cached between calls.
 */
package com.privoza.delta.onboarding.redesign.profile;

import androidx.fragment.app.Fragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Unscoped; a Fragment is requested from the onboarding profile builder module on every get().
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OnboardingProfileFragmentBuilderModule_Companion_BindAsFactory implements Factory<Fragment> {
  private final Provider<OnboardingProfileFragmentComponent.Builder> builderProvider;

  public OnboardingProfileFragmentBuilderModule_Companion_BindAsFactory(
      Provider<OnboardingProfileFragmentComponent.Builder> builderProvider) {
    this.builderProvider = builderProvider;
  }

  @Override
  public Fragment get() {
    // The provider is queried on every call, so each get() hands bindAs whatever builder the
    // provider currently supplies.
    return bindAs(builderProvider.get());
  }

  public static OnboardingProfileFragmentBuilderModule_Companion_BindAsFactory create(
      Provider<OnboardingProfileFragmentComponent.Builder> builderProvider) {
    return new OnboardingProfileFragmentBuilderModule_Companion_BindAsFactory(builderProvider);
  }

  public static Fragment bindAs(OnboardingProfileFragmentComponent.Builder builder) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers never receive a null Fragment.
    return Preconditions.checkNotNullFromProvides(OnboardingProfileFragmentBuilderModule.Companion.bindAs(builder));
  }
}
