/*
 * Supplies the unqualified TempPreflightDegradation from
 * ConfigAuthModule.provideTempPreflightDegradation. get() forwards to the static method, which
 * calls the module and raises a NullPointerException if it returns null. It is marked Reusable, so
 * the component may share the value or build it again.
 */
package com.privoza.delta.acdcauth.inject;

import com.privoza.delta.configuration.models.TempPreflightDegradation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
public final class ConfigAuthModule_ProvideTempPreflightDegradationFactory implements Factory<TempPreflightDegradation> {
  private final ConfigAuthModule module;

  public ConfigAuthModule_ProvideTempPreflightDegradationFactory(ConfigAuthModule module) {
    this.module = module;
  }

  @Override
  public TempPreflightDegradation get() {
    return provideTempPreflightDegradation(module);
  }

  public static ConfigAuthModule_ProvideTempPreflightDegradationFactory create(
      ConfigAuthModule module) {
    return new ConfigAuthModule_ProvideTempPreflightDegradationFactory(module);
  }

  /**
   * Nothing is cached here, so each get() asks the module again.
   */
  public static TempPreflightDegradation provideTempPreflightDegradation(ConfigAuthModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideTempPreflightDegradation());
  }
}
