/*
 * Supplies the DalreRoCodeUrl-qualified String by calling provideOnScreenUrl on the held
 * DalreRoApiModule. The factory itself calls the module on every get(). The application-scope
 * metadata takes effect only through a wrapper such as the DoubleCheck the component adds.
 */
package com.privoza.delta.network.dalrero.dependencyinjection;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.privoza.delta.inject.ApplicationScope")
@QualifierMetadata("com.privoza.delta.network.dalrero.dependencyinjection.DalreRoCodeUrl")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DalreRoApiModule_ProvideOnScreenUrlFactory implements Factory<String> {
  private final DalreRoApiModule module;

  public DalreRoApiModule_ProvideOnScreenUrlFactory(DalreRoApiModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideOnScreenUrl(module);
  }

  public static DalreRoApiModule_ProvideOnScreenUrlFactory create(
      DalreRoApiModule module) {
    return new DalreRoApiModule_ProvideOnScreenUrlFactory(module);
  }

  // A null return from the module throws a NullPointerException here, so consumers of the URL
  // binding never receive null.
  public static String provideOnScreenUrl(DalreRoApiModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideOnScreenUrl());
  }
}
