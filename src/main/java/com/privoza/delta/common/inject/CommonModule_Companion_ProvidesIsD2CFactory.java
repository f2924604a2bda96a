/*
 * Reports a boolean from CommonModule.Companion.providesIsD2C, computed from a FrontDoorPlugin
 * taken from the stored provider. Because the module method returns a primitive boolean, there is
 * no null check. get() boxes the value into a Boolean for the Factory interface.
 */
package com.privoza.delta.common.inject;

import com.privoza.delta.common.FrontDoorPlugin;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata("com.privoza.delta.common.inject.IsD2CApp")
@DaggerGenerated
public final class CommonModule_Companion_ProvidesIsD2CFactory implements Factory<Boolean> {
  private final Provider<FrontDoorPlugin> frontDoorPluginProvider;

  public CommonModule_Companion_ProvidesIsD2CFactory(
      Provider<FrontDoorPlugin> frontDoorPluginProvider) {
    this.frontDoorPluginProvider = frontDoorPluginProvider;
  }

  @Override
  public Boolean get() {
    // Autoboxing here returns the cached Boolean.TRUE or Boolean.FALSE, so each call allocates no
    // new Boolean object.
    return providesIsD2C(frontDoorPluginProvider.get());
  }

  public static CommonModule_Companion_ProvidesIsD2CFactory create(
      Provider<FrontDoorPlugin> frontDoorPluginProvider) {
    return new CommonModule_Companion_ProvidesIsD2CFactory(frontDoorPluginProvider);
  }

  /**
   * Static form returning the unboxed primitive for direct callers.
   */
  public static boolean providesIsD2C(FrontDoorPlugin frontDoorPlugin) {
    return CommonModule.Companion.providesIsD2C(frontDoorPlugin);
  }
}
