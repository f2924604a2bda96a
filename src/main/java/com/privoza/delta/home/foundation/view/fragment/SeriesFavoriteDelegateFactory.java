/*
 * Supplies SeriesFavoriteDelegate instances built from an AuthService, a Context and a
 * SchedulerProvider through the Dagger Factory contract. The constructor stores the three
 * providers without resolving them. get() resolves them in that order and passes the results to
 * newInstance, which always constructs a new delegate.
 */
package com.privoza.delta.home.foundation.view.fragment;

import android.content.Context;

import app.account.AuthService;

import com.privoza.delta.common.scheduler.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SeriesFavoriteDelegateFactory implements Factory<SeriesFavoriteDelegate> {
  private final Provider<AuthService> authServiceProvider;

  private final Provider<Context> contextProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public SeriesFavoriteDelegateFactory(Provider<AuthService> authServiceProvider,
      Provider<Context> contextProvider, Provider<SchedulerProvider> schedulerProvider) {
    this.authServiceProvider = authServiceProvider;
    this.contextProvider = contextProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static SeriesFavoriteDelegateFactory create(Provider<AuthService> authServiceProvider,
      Provider<Context> contextProvider, Provider<SchedulerProvider> schedulerProvider) {
    return new SeriesFavoriteDelegateFactory(authServiceProvider, contextProvider, schedulerProvider);
  }

  public static SeriesFavoriteDelegate newInstance(AuthService authService, Context context,
      SchedulerProvider schedulerProvider) {
    return new SeriesFavoriteDelegate(authService, context, schedulerProvider);
  }

  @Override
  public SeriesFavoriteDelegate get() {
    // Resolves all three providers on every call, so each delegate gets whatever objects those
    // providers return at that moment. Nothing is cached here, and a throwing provider prevents
    // construction.
    return newInstance(authServiceProvider.get(), contextProvider.get(), schedulerProvider.get());
  }
}
