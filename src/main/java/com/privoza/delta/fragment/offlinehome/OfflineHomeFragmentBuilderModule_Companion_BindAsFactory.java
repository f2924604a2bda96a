/*
 * Supplies a Fragment for dependency injection. Each call to get takes a component builder from
 * the provider and hands it to the companion module's bindAs.
 */
package com.privoza.delta.fragment.offlinehome;

import androidx.fragment.app.Fragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class OfflineHomeFragmentBuilderModule_Companion_BindAsFactory implements Factory<Fragment> {
  private final Provider<OfflineHomeFragmentComponent.Builder> bindAsProvider;

  public OfflineHomeFragmentBuilderModule_Companion_BindAsFactory(
      Provider<OfflineHomeFragmentComponent.Builder> bindAsProvider) {
    this.bindAsProvider = bindAsProvider;
  }

  @Override
  public Fragment get() {
    // A fresh builder is requested from the provider on every call, so each get call runs bindAs
    // again.
    return bindAs(bindAsProvider.get());
  }

  public static OfflineHomeFragmentBuilderModule_Companion_BindAsFactory create(
      Provider<OfflineHomeFragmentComponent.Builder> bindAsProvider) {
    return new OfflineHomeFragmentBuilderModule_Companion_BindAsFactory(bindAsProvider);
  }

  public static Fragment bindAs(OfflineHomeFragmentComponent.Builder builder) {
    // If bindAs returns null, checkNotNullFromProvides throws a NullPointerException, so a
    // Fragment returned from here is never null.
    return Preconditions.checkNotNullFromProvides(OfflineHomeFragmentBuilderModule.Companion.bindAs(builder));
  }
}
