/*
 * Supplies an HttpLoggingInterceptor built for a logging level taken from its provider. Unlike the
 * other OkHttpModule factories it holds no module instance, because the module method it calls is
 * static. get reads the level and passes it to the static providesHttpLoggingInterceptor. The
 * Reusable scope recorded above lets a component cache the result.
 */
package com.privoza.delta.common.inject;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import okhttp3.logging.HttpLoggingInterceptor;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OkHttpModule_ProvidesHttpLoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  private final Provider<HttpLoggingInterceptor.Level> loggingLevelProvider;

  public OkHttpModule_ProvidesHttpLoggingInterceptorFactory(
      Provider<HttpLoggingInterceptor.Level> loggingLevelProvider) {
    this.loggingLevelProvider = loggingLevelProvider;
  }

  @Override
  public HttpLoggingInterceptor get() {
    // The level is read on each get, so a level provider that returns different values yields
    // interceptors with different levels.
    return providesHttpLoggingInterceptor(loggingLevelProvider.get());
  }

  public static OkHttpModule_ProvidesHttpLoggingInterceptorFactory create(
      Provider<HttpLoggingInterceptor.Level> loggingLevelProvider) {
    return new OkHttpModule_ProvidesHttpLoggingInterceptorFactory(loggingLevelProvider);
  }

  public static HttpLoggingInterceptor providesHttpLoggingInterceptor(
      HttpLoggingInterceptor.Level loggingLevel) {
    // Called as a static on OkHttpModule itself; a null interceptor triggers a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(OkHttpModule.providesHttpLoggingInterceptor(loggingLevel));
  }
}
