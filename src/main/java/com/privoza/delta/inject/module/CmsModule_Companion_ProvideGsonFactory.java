/*
 * Hands out a Gson from CmsModule.Companion.provideGson, which takes no inputs. Because of that,
 * create() returns one shared factory instance, and get() forwards to the static provideGson,
 * which turns a null result into a NullPointerException.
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
public final class CmsModule_Companion_ProvideGsonFactory implements Factory<Gson> {
  @Override
  public Gson get() {
    return provideGson();
  }

  public static CmsModule_Companion_ProvideGsonFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Gson provideGson() {
    return Preconditions.checkNotNullFromProvides(CmsModule.Companion.provideGson());
  }

  // This holder class delays building the shared factory until create() first uses it, and JVM
  // class initialization runs that construction only once.
  private static final class InstanceHolder {
    private static final CmsModule_Companion_ProvideGsonFactory INSTANCE = new CmsModule_Companion_ProvideGsonFactory();
  }
}
