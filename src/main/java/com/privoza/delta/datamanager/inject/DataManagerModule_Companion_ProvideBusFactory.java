/*
 * Dagger factory for the application-scoped otto Bus. create returns one shared factory from a
 * lazily initialised holder. Both get and provideBus delegate to
 * DataManagerModule.Companion.provideBus and throw NullPointerException if it returns null. The
 * single-Bus behaviour comes from the DoubleCheck wrapper the component puts around this factory,
 * not from the factory itself.
 */
package com.privoza.delta.datamanager.inject;

import com.squareup.otto.Bus;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.privoza.delta.inject.ApplicationScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataManagerModule_Companion_ProvideBusFactory implements Factory<Bus> {
  @Override
  public Bus get() {
    return provideBus();
  }

  public static DataManagerModule_Companion_ProvideBusFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Bus provideBus() {
    return Preconditions.checkNotNullFromProvides(DataManagerModule.Companion.provideBus());
  }

  private static final class InstanceHolder {
    private static final DataManagerModule_Companion_ProvideBusFactory INSTANCE = new DataManagerModule_Companion_ProvideBusFactory();
  }
}
