/*
 * Supplies the HttpLoggingInterceptor.Level through the static
 * OkHttpModule.provideHttpLoggingLevel, the non-Companion counterpart of
 * OkHttpModule_Companion_ProvideHttpLoggingLevelFactory.
 */
package com.privoza.delta.common.inject;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import okhttp3.logging.HttpLoggingInterceptor;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OkHttpModule_ProvideHttpLoggingLevelFactory implements Factory<HttpLoggingInterceptor.Level> {
  @Override
  public HttpLoggingInterceptor.Level get() {
    return provideHttpLoggingLevel();
  }

  public static OkHttpModule_ProvideHttpLoggingLevelFactory create() {
    // Returns the single lazily created instance; the class has no fields, so one instance serves
    // all callers.
    return InstanceHolder.INSTANCE;
  }

  public static HttpLoggingInterceptor.Level provideHttpLoggingLevel() {
    // A null level from the module throws through checkNotNullFromProvides instead of being
    // returned.
    return Preconditions.checkNotNullFromProvides(OkHttpModule.provideHttpLoggingLevel());
  }

  private static final class InstanceHolder {
    private static final OkHttpModule_ProvideHttpLoggingLevelFactory INSTANCE = new OkHttpModule_ProvideHttpLoggingLevelFactory();
  }
}
