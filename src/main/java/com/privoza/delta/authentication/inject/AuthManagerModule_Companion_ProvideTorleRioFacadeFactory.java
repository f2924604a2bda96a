/*
 * Turns the Application from contextProvider into a TorleRioFacade by calling the Companion
 * provider method. get() and the static provideTorleRioFacade share that path, so every call runs
 * the Companion method again and null-checks its result.
 */
package com.privoza.delta.authentication.inject;

import android.app.Application;

import com.privoza.delta.authentication.torlerio.TorleRioFacade;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory that supplies TorleRioFacade through the companion-object provider, reading
 * the Application from the provider on each get().
 */
public final class AuthManagerModule_Companion_ProvideTorleRioFacadeFactory implements Factory<TorleRioFacade> {
  private final Provider<Application> contextProvider;

  public AuthManagerModule_Companion_ProvideTorleRioFacadeFactory(
      Provider<Application> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TorleRioFacade get() {
    // A new Application lookup happens on every get(); this factory holds no facade of its own.
    return provideTorleRioFacade(contextProvider.get());
  }

  public static AuthManagerModule_Companion_ProvideTorleRioFacadeFactory create(
      Provider<Application> contextProvider) {
    return new AuthManagerModule_Companion_ProvideTorleRioFacadeFactory(contextProvider);
  }

  public static TorleRioFacade provideTorleRioFacade(Application context) {
    // A null from the Companion method raises a NullPointerException with this message rather than
    // being returned.
    return Preconditions.checkNotNull(AuthManagerModule.Companion.provideTorleRioFacade(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
