package com.privoza.delta.home.foundation.view.fragment;

import android.content.Context;

import app.account.AuthService;

import com.privoza.delta.common.scheduler.SchedulerProvider;

import difactory.Factory;

import diprovider.Provider2;

/**
 * Produces a new SeriesFavoriteDelegate on every get(), using the current auth service, context
 * and scheduler.
 */
public final class SeriesFavoriteDelegateFactory implements Factory<SeriesFavoriteDelegate> {
  private final Provider2<AuthService> authServiceProvider;

  private final Provider2<Context> contextProvider;

  private final Provider2<SchedulerProvider> schedulerProvider;

  public SeriesFavoriteDelegateFactory(Provider2<AuthService> authServiceProvider,
      Provider2<Context> contextProvider, Provider2<SchedulerProvider> schedulerProvider) {
    this.authServiceProvider = authServiceProvider;
    this.contextProvider = contextProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static SeriesFavoriteDelegateFactory create(Provider2<AuthService> authServiceProvider,
      Provider2<Context> contextProvider, Provider2<SchedulerProvider> schedulerProvider) {
    return new SeriesFavoriteDelegateFactory(authServiceProvider, contextProvider, schedulerProvider);
  }

  public static SeriesFavoriteDelegate newInstance(AuthService authService, Context context,
      SchedulerProvider schedulerProvider) {
    // The argument order must match the SeriesFavoriteDelegate constructor.
    return new SeriesFavoriteDelegate(authService, context, schedulerProvider);
  }

  @Override
  public SeriesFavoriteDelegate get() {
    return newInstance(authServiceProvider.get(), contextProvider.get(), schedulerProvider.get());
  }
}
