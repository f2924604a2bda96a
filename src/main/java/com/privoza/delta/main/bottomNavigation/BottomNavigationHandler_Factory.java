/*
 * Supplies BottomNavigationHandler objects by taking a FeatureFlagReader and a FrontDoorPlugin
 * from their providers and passing both, in that order, to the handler's constructor. create()
 * stores the two providers once, get() resolves them and hands them to newInstance, and
 * newInstance builds a handler from dependencies that are already in hand.
 */
package com.privoza.delta.main.bottomNavigation;

import com.privoza.delta.common.FrontDoorPlugin;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BottomNavigationHandler_Factory implements Factory<BottomNavigationHandler> {
  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  private final Provider<FrontDoorPlugin> frontDoorPluginProvider;

  public BottomNavigationHandler_Factory(Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<FrontDoorPlugin> frontDoorPluginProvider) {
    this.featureFlagReaderProvider = featureFlagReaderProvider;
    this.frontDoorPluginProvider = frontDoorPluginProvider;
  }

  /**
   * Both providers are asked again on every call, so a new handler is built each time. Whether its
   * dependencies are shared depends on how those providers are scoped.
   */
  @Override
  public BottomNavigationHandler get() {
    return newInstance(featureFlagReaderProvider.get(), frontDoorPluginProvider.get());
  }

  public static BottomNavigationHandler_Factory create(
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<FrontDoorPlugin> frontDoorPluginProvider) {
    return new BottomNavigationHandler_Factory(featureFlagReaderProvider, frontDoorPluginProvider);
  }

  public static BottomNavigationHandler newInstance(FeatureFlagReader featureFlagReader,
      FrontDoorPlugin frontDoorPlugin) {
    return new BottomNavigationHandler(featureFlagReader, frontDoorPlugin);
  }
}
