/*
 * Stateless Dagger factory for DataManager that adds no scoping. Every get or provideDataManager
 * call goes to DataManagerModule.Companion.provideDataManager and throws NullPointerException on a
 * null result. create returns the single factory kept in the lazily initialised InstanceHolder.
 */
package com.privoza.delta.datamanager.inject;

import com.privoza.delta.datamanager.DataManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataManagerModule_Companion_ProvideDataManagerFactory implements Factory<DataManager> {
  @Override
  public DataManager get() {
    return provideDataManager();
  }

  public static DataManagerModule_Companion_ProvideDataManagerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  // The component calls this static method directly rather than going through a factory instance.
  public static DataManager provideDataManager() {
    return Preconditions.checkNotNullFromProvides(DataManagerModule.Companion.provideDataManager());
  }

  private static final class InstanceHolder {
    private static final DataManagerModule_Companion_ProvideDataManagerFactory INSTANCE = new DataManagerModule_Companion_ProvideDataManagerFactory();
  }
}
