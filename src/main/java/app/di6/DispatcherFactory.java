/*
 * Supplies a Clock2 from ProvidersModule.clock(); nothing here deals with dispatchers. Creation
 * goes through the lazily initialised SingletonHolder instance, and each get() call invokes
 * ProvidersModule.clock() again.
 */
package app.di6;

import app.epg.items.Clock2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DispatcherFactory implements Factory<Clock2> {
  public static DispatcherFactory create() {
    return SingletonHolder.getInstance();
  }

  public static Clock2 provideDispatcher() {
    return (Clock2) Preconditions.checkNotNull(ProvidersModule.clock());
  }

  @Override
  public Clock2 get() {
    return provideDispatcher();
  }

  private static abstract class SingletonHolder {
    private static final DispatcherFactory INSTANCE = new DispatcherFactory();

    static DispatcherFactory getInstance() {
      return INSTANCE;
    }
  }
}
