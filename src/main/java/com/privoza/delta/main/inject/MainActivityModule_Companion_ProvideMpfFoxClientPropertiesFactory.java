/*
 * Provides MpfFoxClientProperties from the argument-free
 * MainActivityModule.Companion.provideMpfFoxClientProperties. Because it needs no inputs, the
 * factory holds no providers, and a single shared instance is returned from create().
 */
package com.privoza.delta.main.inject;

import com.privoza.delta.watch.ui.app.mpf.MpfFoxClientProperties;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The activity scope is recorded only as metadata. get() calls the module method on every
 * invocation and caches nothing itself.
 */
@ScopeMetadata("com.privoza.delta.common.inject.ActivityScope")
@QualifierMetadata
@DaggerGenerated
public final class MainActivityModule_Companion_ProvideMpfFoxClientPropertiesFactory implements Factory<MpfFoxClientProperties> {
  @Override
  public MpfFoxClientProperties get() {
    return provideMpfFoxClientProperties();
  }

  public static MainActivityModule_Companion_ProvideMpfFoxClientPropertiesFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MpfFoxClientProperties provideMpfFoxClientProperties() {
    return Preconditions.checkNotNullFromProvides(MainActivityModule.Companion.provideMpfFoxClientProperties());
  }

  private static final class InstanceHolder {
    private static final MainActivityModule_Companion_ProvideMpfFoxClientPropertiesFactory INSTANCE = new MainActivityModule_Companion_ProvideMpfFoxClientPropertiesFactory();
  }
}
