/*
 * Dagger factory that builds PushTokenManager from two providers: get reads the application
 * context and the backplane settings from them on each call and passes both to the constructor,
 * while newInstance takes the values directly.
 */
package com.briridor.virtuososdk.internal.impl;

import android.content.Context;

import com.briridor.virtuososdk.internal.interfaces.IInternalBackplaneSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PushTokenManager_Factory implements Factory<PushTokenManager> {
  private final Provider<Context> contextProvider;

  private final Provider<IInternalBackplaneSettings> settingsProvider;

  public PushTokenManager_Factory(Provider<Context> contextProvider,
      Provider<IInternalBackplaneSettings> settingsProvider) {
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public PushTokenManager get() {
    // Each call builds a new instance, so any single-instance behaviour must come from whatever
    // holds this factory.
    return newInstance(contextProvider.get(), settingsProvider.get());
  }

  public static PushTokenManager_Factory create(Provider<Context> contextProvider,
      Provider<IInternalBackplaneSettings> settingsProvider) {
    return new PushTokenManager_Factory(contextProvider, settingsProvider);
  }

  public static PushTokenManager newInstance(Context context, IInternalBackplaneSettings settings) {
    return new PushTokenManager(context, settings);
  }
}
