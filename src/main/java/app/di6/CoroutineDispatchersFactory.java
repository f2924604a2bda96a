/*
 * Supplies CoroutineDispatchers from the no-argument ProvidersModule.coroutineDispatchers();
 * RecaptchaFactory takes this type as its second input.
 */
package app.di6;

import com.privoza.delta.application.coroutine.CoroutineDispatchers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoroutineDispatchersFactory implements Factory<CoroutineDispatchers> {
  /**
   * Always returns the same lazily created factory. get() still calls ProvidersModule on every
   * request, so sharing the factory does not mean sharing the dispatchers object.
   */
  public static CoroutineDispatchersFactory create() {
    return SingletonHolder.getInstance();
  }

  public static CoroutineDispatchers provideCoroutineDispatchers() {
    return (CoroutineDispatchers) Preconditions.checkNotNull(ProvidersModule.coroutineDispatchers());
  }

  @Override
  public CoroutineDispatchers get() {
    return provideCoroutineDispatchers();
  }

  private static abstract class SingletonHolder {
    private static final CoroutineDispatchersFactory INSTANCE = new CoroutineDispatchersFactory();

    static CoroutineDispatchersFactory getInstance() {
      return INSTANCE;
    }
  }
}
