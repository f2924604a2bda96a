/*
 * Supplies SettingsFlagsMapper objects through their no-argument constructor, using one shared,
 * stateless factory returned by create(). get() still builds a new mapper on every call.
 */
package com.privoza.delta.featureflag.settings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The empty ScopeMetadata records no scope for the mapper.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SettingsFlagsMapper_Factory implements Factory<SettingsFlagsMapper> {
  @Override
  public SettingsFlagsMapper get() {
    return newInstance();
  }

  public static SettingsFlagsMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SettingsFlagsMapper newInstance() {
    return new SettingsFlagsMapper();
  }

  private static final class InstanceHolder {
    private static final SettingsFlagsMapper_Factory INSTANCE = new SettingsFlagsMapper_Factory();
  }
}
