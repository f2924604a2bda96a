/*
 * Supplies the Fragment binding for the setup-password flow. get() takes a
 * SetupPasswordFragmentComponent.Builder from its provider and returns whatever the module
 * companion's bindAs builds from it.
 */
package com.privoza.delta.signinsignup.setuppassword;

import androidx.fragment.app.Fragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class SetupPasswordFragmentBuilderModule_Companion_BindAsFactory implements Factory<Fragment> {
  private final Provider<SetupPasswordFragmentComponent.Builder> builderProvider;

  public SetupPasswordFragmentBuilderModule_Companion_BindAsFactory(
      Provider<SetupPasswordFragmentComponent.Builder> builderProvider) {
    this.builderProvider = builderProvider;
  }

  @Override
  public Fragment get() {
    return bindAs(builderProvider.get());
  }

  public static SetupPasswordFragmentBuilderModule_Companion_BindAsFactory create(
      Provider<SetupPasswordFragmentComponent.Builder> builderProvider) {
    return new SetupPasswordFragmentBuilderModule_Companion_BindAsFactory(builderProvider);
  }

  public static Fragment bindAs(SetupPasswordFragmentComponent.Builder builder) {
    // checkNotNullFromProvides rejects a null from bindAs with a NullPointerException at the point
    // of injection.
    return Preconditions.checkNotNullFromProvides(SetupPasswordFragmentBuilderModule.Companion.bindAs(builder));
  }
}
