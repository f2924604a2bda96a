/*
 * A Dagger Factory that returns the device model string from AcdcApiModule.provideDeviceModel. It
 * differs from its sibling factories in one way: the result carries no null check and is marked
 * Nullable. So consumers such as the AcdcApi factory can receive null.
 */
package com.privoza.delta.acdcauth.inject;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import org.jetbrains.annotations.Nullable;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata("com.privoza.delta.acdcauth.inject.DeviceModel")
@DaggerGenerated
@SuppressWarnings({
    "nullness:initialization.field.uninitialized",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AcdcApiModule_ProvideDeviceModelFactory implements Factory<String> {
  private final AcdcApiModule module;

  public AcdcApiModule_ProvideDeviceModelFactory(AcdcApiModule module) {
    this.module = module;
  }

  @Override
  @Nullable
  public String get() {
    return provideDeviceModel(module);
  }

  public static AcdcApiModule_ProvideDeviceModelFactory create(AcdcApiModule module) {
    return new AcdcApiModule_ProvideDeviceModelFactory(module);
  }

  // The module's value is returned directly, so null reaches the caller instead of raising an
  // exception.
  @Nullable
  public static String provideDeviceModel(AcdcApiModule module) {
    return module.provideDeviceModel();
  }
}
