/*
 * Creates an HttpLoggingInterceptor configured with a level supplied by a Provider, delegating to
 * OkHttpModule.Companion.providesHttpLoggingInterceptor. Whatever Provider is passed to create()
 * decides which level source feeds the interceptor.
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
public final class OkHttpModule_Companion_ProvidesHttpLoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  private final Provider<HttpLoggingInterceptor.Level> loggingLevelProvider;

  public OkHttpModule_Companion_ProvidesHttpLoggingInterceptorFactory(
      Provider<HttpLoggingInterceptor.Level> loggingLevelProvider) {
    this.loggingLevelProvider = loggingLevelProvider;
  }

  @Override
  public HttpLoggingInterceptor get() {
    // The level is fetched at every get(), so the interceptor is built with whatever the Provider
    // yields at that moment. The factory keeps no interceptor between calls.
    return providesHttpLoggingInterceptor(loggingLevelProvider.get());
  }

  public static OkHttpModule_Companion_ProvidesHttpLoggingInterceptorFactory create(
      Provider<HttpLoggingInterceptor.Level> loggingLevelProvider) {
    return new OkHttpModule_Companion_ProvidesHttpLoggingInterceptorFactory(loggingLevelProvider);
  }

  /**
   * A null interceptor from the Companion method makes checkNotNullFromProvides throw a
   * NullPointerException.
   */
  public static HttpLoggingInterceptor providesHttpLoggingInterceptor(
      HttpLoggingInterceptor.Level loggingLevel) {
    return Preconditions.checkNotNullFromProvides(OkHttpModule.Companion.providesHttpLoggingInterceptor(loggingLevel));
  }
}
