/*
 * Supplies GoogleChannelUtilities from the static, no-argument
 * ApplicationModule.providesGoogleChannelUtilities. The factory holds no state, so create hands
 * out one shared instance from a nested holder. The module method itself runs again on every get.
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
public final class ApplicationModule_ProvidesGoogleChannelUtilitiesFactory implements Factory<GoogleChannelUtilities> {
  @Override
  public GoogleChannelUtilities get() {
    return providesGoogleChannelUtilities();
  }

  public static ApplicationModule_ProvidesGoogleChannelUtilitiesFactory create() {
    // Reading the holder's field triggers its class initialization, so the one shared factory is
    // created lazily and only once.
    return InstanceHolder.INSTANCE;
  }

  public static GoogleChannelUtilities providesGoogleChannelUtilities() {
    // A null from the module method becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(ApplicationModule.providesGoogleChannelUtilities());
  }

  private static final class InstanceHolder {
    private static final ApplicationModule_ProvidesGoogleChannelUtilitiesFactory INSTANCE = new ApplicationModule_ProvidesGoogleChannelUtilitiesFactory();
  }
}
