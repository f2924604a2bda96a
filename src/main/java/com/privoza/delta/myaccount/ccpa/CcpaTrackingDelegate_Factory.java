/*
 * Builds a CcpaTrackingDelegate from an OkHttpClient, a coroutine dispatcher provider and an ad id
 * provider, resolving all three through providers on each get(). newInstance makes the plain
 * constructor call and create only wraps the providers. The empty scope metadata marks the binding
 * as unscoped, and this class keeps no instance, so every get() returns a new delegate.
 */
package com.privoza.delta.myaccount.ccpa;

import com.privoza.delta.analytics.metrics.google.AdIdProvider;
import com.privoza.delta.common.scheduler.CoroutineDispatcherProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class CcpaTrackingDelegate_Factory implements Factory<CcpaTrackingDelegate> {
  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<CoroutineDispatcherProvider> coroutineDispatcherProvider;

  private final Provider<AdIdProvider> adIdProvider;

  public CcpaTrackingDelegate_Factory(Provider<OkHttpClient> httpClientProvider,
      Provider<CoroutineDispatcherProvider> coroutineDispatcherProvider,
      Provider<AdIdProvider> adIdProvider) {
    this.httpClientProvider = httpClientProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
    this.adIdProvider = adIdProvider;
  }

  @Override
  public CcpaTrackingDelegate get() {
    // Arguments are fetched left to right, so the HTTP client is obtained first, and a failing
    // dispatcher or ad id lookup happens only after the client has already been obtained.
    return newInstance(httpClientProvider.get(), coroutineDispatcherProvider.get(), adIdProvider.get());
  }

  public static CcpaTrackingDelegate_Factory create(Provider<OkHttpClient> httpClientProvider,
      Provider<CoroutineDispatcherProvider> coroutineDispatcherProvider,
      Provider<AdIdProvider> adIdProvider) {
    return new CcpaTrackingDelegate_Factory(httpClientProvider, coroutineDispatcherProvider, adIdProvider);
  }

  public static CcpaTrackingDelegate newInstance(OkHttpClient httpClient,
      CoroutineDispatcherProvider coroutineDispatcherProvider, AdIdProvider adIdProvider) {
    return new CcpaTrackingDelegate(httpClient, coroutineDispatcherProvider, adIdProvider);
  }
}
