/*
 * Hands out a Gson from the static CmsModule.provideGson, which takes no inputs. The factory has
 * no state, so create() always returns the single instance held by InstanceHolder. get() forwards
 * to the static provideGson, which throws a NullPointerException on a null result.
 */
package com.privoza.delta.inject.module;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CmsModule_ProvideGsonFactory implements Factory<Gson> {
  @Override
  public Gson get() {
    return provideGson();
  }

  public static CmsModule_ProvideGsonFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Gson provideGson() {
    return Preconditions.checkNotNullFromProvides(CmsModule.provideGson());
  }

  private static final class InstanceHolder {
    private static final CmsModule_ProvideGsonFactory INSTANCE = new CmsModule_ProvideGsonFactory();
  }
}
