/*
 * A Dagger Factory that returns the device OS name string from AcdcApiModule.provideDeviceOsName.
 * It has no dependencies of its own and rejects null. The name becomes the deviceOsName argument
 * of the AcdcApi factory.
 */
package com.privoza.delta.acdcauth.inject;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata("com.privoza.delta.acdcauth.inject.DeviceOs")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AcdcApiModule_ProvideDeviceOsNameFactory implements Factory<String> {
  private final AcdcApiModule module;

  public AcdcApiModule_ProvideDeviceOsNameFactory(AcdcApiModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideDeviceOsName(module);
  }

  public static AcdcApiModule_ProvideDeviceOsNameFactory create(AcdcApiModule module) {
    return new AcdcApiModule_ProvideDeviceOsNameFactory(module);
  }

  // Unlike the device model, a missing OS name is not tolerated: checkNotNullFromProvides throws
  // NullPointerException.
  public static String provideDeviceOsName(AcdcApiModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideDeviceOsName());
  }
}
