/*
 * Resolves a PersistenceDelegate from its provider on every get and passes it to
 * ProfileModule.provideProfileAccountObservable. A null result throws NullPointerException instead
 * of being returned, and no value is kept between calls.
 */
package app.di2;

import app.profile.PersistenceDelegate;
import io.reactivex.Single;

/**
 * Makes the io.reactivex.Single value from the persistence delegate; the profile account interactor takes it
 * as input.
 */
public final class ConverterFactoryProvider implements dagger.internal.Factory {
  private final javax.inject.Provider provider;

  public ConverterFactoryProvider(javax.inject.Provider provider) {
    this.provider = provider;
  }

  public static ConverterFactoryProvider create(javax.inject.Provider provider) {
    return new ConverterFactoryProvider(provider);
  }

  public static Single provideConverterFactory(PersistenceDelegate instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(ProfileModule.provideProfileAccountObservable(instance));
  }

  @Override
  public Single get() {
    return provideConverterFactory((PersistenceDelegate) provider.get());
  }
}
