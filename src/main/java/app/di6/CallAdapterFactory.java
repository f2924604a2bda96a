/*
 * Supplies Retrofit's CallAdapter.Factory from ProvidersModule.callAdapterFactory();
 * RetrofitFactory takes this type as its third input.
 */
package app.di6;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.CallAdapter;

public final class CallAdapterFactory implements Factory<CallAdapter.Factory> {
  /**
   * Returns the shared instance held in SingletonHolder, created lazily on first use; the factory
   * has no state, so sharing it changes nothing.
   */
  public static CallAdapterFactory create() {
    return SingletonHolder.getInstance();
  }

  public static CallAdapter.Factory provideCallAdapterFactory() {
    return (CallAdapter.Factory) Preconditions.checkNotNull(ProvidersModule.callAdapterFactory());
  }

  @Override
  public CallAdapter.Factory get() {
    return provideCallAdapterFactory();
  }

  private static abstract class SingletonHolder {
    private static final CallAdapterFactory INSTANCE = new CallAdapterFactory();

    static CallAdapterFactory getInstance() {
      return INSTANCE;
    }
  }
}
