/*
 * Yields the IsD2CApp-qualified Boolean by asking CommonModule.providesIsD2C about a
 * FrontDoorPlugin fetched from its Provider on each get() call.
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
public final class CommonModule_ProvidesIsD2CFactory implements Factory<Boolean> {
  private final Provider<FrontDoorPlugin> frontDoorPluginProvider;

  public CommonModule_ProvidesIsD2CFactory(Provider<FrontDoorPlugin> frontDoorPluginProvider) {
    this.frontDoorPluginProvider = frontDoorPluginProvider;
  }

  @Override
  public Boolean get() {
    // The primitive boolean from providesIsD2C is boxed to Boolean here. A primitive cannot be
    // null, so no checkNotNullFromProvides call is needed, unlike the other factories in this
    // package.
    return providesIsD2C(frontDoorPluginProvider.get());
  }

  public static CommonModule_ProvidesIsD2CFactory create(
      Provider<FrontDoorPlugin> frontDoorPluginProvider) {
    return new CommonModule_ProvidesIsD2CFactory(frontDoorPluginProvider);
  }

  public static boolean providesIsD2C(FrontDoorPlugin frontDoorPlugin) {
    return CommonModule.providesIsD2C(frontDoorPlugin);
  }
}
