/*
 * Supplies an Android Handler from the no-argument ProvidersModule.handler() and rejects null. One
 * factory instance is shared through the lazily created SingletonHolder, while each get() asks
 * ProvidersModule again.
 */
package app.di6;

import android.os.Handler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HandlerFactory implements Factory<Handler> {
  public static HandlerFactory create() {
    return SingletonHolder.getInstance();
  }

  public static Handler provideHandler() {
    return (Handler) Preconditions.checkNotNull(ProvidersModule.handler());
  }

  @Override
  public Handler get() {
    return provideHandler();
  }

  private static abstract class SingletonHolder {
    private static final HandlerFactory INSTANCE = new HandlerFactory();

    static HandlerFactory getInstance() {
      return INSTANCE;
    }
  }
}
