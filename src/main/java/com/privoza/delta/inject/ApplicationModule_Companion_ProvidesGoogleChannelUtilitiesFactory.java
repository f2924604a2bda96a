/*
 * Supplies GoogleChannelUtilities from the module companion's no-argument
 * providesGoogleChannelUtilities. The factory has no state, so create always returns one shared
 * instance held in a nested holder class. get calls the module method on every call.
 */
package com.privoza.delta.inject;

import com.privoza.delta.googlechannel.GoogleChannelUtilities;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ApplicationModule_Companion_ProvidesGoogleChannelUtilitiesFactory implements Factory<GoogleChannelUtilities> {
  @Override
  public GoogleChannelUtilities get() {
    return providesGoogleChannelUtilities();
  }

  public static ApplicationModule_Companion_ProvidesGoogleChannelUtilitiesFactory create() {
    // The holder class is initialized on first access, so the shared factory is built lazily and
    // exactly once by JVM class initialization.
    return InstanceHolder.INSTANCE;
  }

  public static GoogleChannelUtilities providesGoogleChannelUtilities() {
    // A null from the module method becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(ApplicationModule.Companion.providesGoogleChannelUtilities());
  }

  private static final class InstanceHolder {
    private static final ApplicationModule_Companion_ProvidesGoogleChannelUtilitiesFactory INSTANCE = new ApplicationModule_Companion_ProvidesGoogleChannelUtilitiesFactory();
  }
}
