/*
 * Supplies the HttpLoggingInterceptor.Level by calling
 * OkHttpModule.Companion.provideHttpLoggingLevel. It has no inputs, so one shared factory instance
 * is enough.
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
public final class OkHttpModule_Companion_ProvideHttpLoggingLevelFactory implements Factory<HttpLoggingInterceptor.Level> {
  @Override
  public HttpLoggingInterceptor.Level get() {
    return provideHttpLoggingLevel();
  }

  public static OkHttpModule_Companion_ProvideHttpLoggingLevelFactory create() {
    // InstanceHolder is initialised on the first create() call, and JVM class initialisation makes
    // the single INSTANCE both lazy and created only once across threads.
    return InstanceHolder.INSTANCE;
  }

  public static HttpLoggingInterceptor.Level provideHttpLoggingLevel() {
    // A null level from the Companion method throws through checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(OkHttpModule.Companion.provideHttpLoggingLevel());
  }

  private static final class InstanceHolder {
    private static final OkHttpModule_Companion_ProvideHttpLoggingLevelFactory INSTANCE = new OkHttpModule_Companion_ProvideHttpLoggingLevelFactory();
  }
}
