/*
 * Provides MpfFoxClientProperties from the argument-free static
 * MainActivityModule.provideMpfFoxClientProperties. With no inputs the factory has no state, so
 * create() returns one shared instance.
 */
package com.privoza.delta.main.inject;

import com.privoza.delta.watch.ui.app.mpf.MpfFoxClientProperties;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * ActivityScope appears only as metadata. get() calls the module method each time.
 */
@ScopeMetadata("com.privoza.delta.common.inject.ActivityScope")
@QualifierMetadata
@DaggerGenerated
public final class MainActivityModule_ProvideMpfFoxClientPropertiesFactory implements Factory<MpfFoxClientProperties> {
  @Override
  public MpfFoxClientProperties get() {
    return provideMpfFoxClientProperties();
  }

  public static MainActivityModule_ProvideMpfFoxClientPropertiesFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MpfFoxClientProperties provideMpfFoxClientProperties() {
    return Preconditions.checkNotNullFromProvides(MainActivityModule.provideMpfFoxClientProperties());
  }

  /**
   * INSTANCE is created on the first call to create(), once, under the JVM's class-initialisation
   * guarantee.
   */
  private static final class InstanceHolder {
    private static final MainActivityModule_ProvideMpfFoxClientPropertiesFactory INSTANCE = new MainActivityModule_ProvideMpfFoxClientPropertiesFactory();
  }
}
