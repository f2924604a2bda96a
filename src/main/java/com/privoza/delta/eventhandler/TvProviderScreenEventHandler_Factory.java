/*
 * Creates TvProviderScreenEventHandler objects through Dagger's Factory interface from a
 * FrontDoorPlugin provider. get() resolves the plugin on each call and hands it to newInstance,
 * which constructs a new handler. create is the static way to build the factory.
 */
package com.privoza.delta.eventhandler;

import com.privoza.delta.common.FrontDoorPlugin;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TvProviderScreenEventHandler_Factory implements Factory<TvProviderScreenEventHandler> {
  private final Provider<FrontDoorPlugin> frontDoorPluginProvider;

  public TvProviderScreenEventHandler_Factory(
      Provider<FrontDoorPlugin> frontDoorPluginProvider) {
    // Stored unchecked; a null provider fails only when get() dereferences it.
    this.frontDoorPluginProvider = frontDoorPluginProvider;
  }

  @Override
  public TvProviderScreenEventHandler get() {
    return newInstance(frontDoorPluginProvider.get());
  }

  public static TvProviderScreenEventHandler_Factory create(
      Provider<FrontDoorPlugin> frontDoorPluginProvider) {
    return new TvProviderScreenEventHandler_Factory(frontDoorPluginProvider);
  }

  public static TvProviderScreenEventHandler newInstance(FrontDoorPlugin frontDoorPlugin) {
    return new TvProviderScreenEventHandler(frontDoorPlugin);
  }
}
