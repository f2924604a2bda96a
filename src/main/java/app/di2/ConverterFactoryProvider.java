package app.di2;

import app.profile.PersistenceDelegate;
import lv0.v_2;

/**
 * Makes the lv0.v_2 value from the persistence delegate; the profile account interactor takes it
 * as input.
 */
public final class ConverterFactoryProvider implements nt0.e_2 {
  private final ow0.a_2 provider;

  public ConverterFactoryProvider(ow0.a_2 provider) {
    this.provider = provider;
  }

  public static ConverterFactoryProvider create(ow0.a_2 provider) {
    return new ConverterFactoryProvider(provider);
  }

  public static v_2 provideConverterFactory(PersistenceDelegate instance) {
    return nt0.h_2.e(ProfileModule.provideProfileAccountObservable(instance));
  }

  @Override
  public v_2 get() {
    return provideConverterFactory((PersistenceDelegate) provider.get());
  }
}
