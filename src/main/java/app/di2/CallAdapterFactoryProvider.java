package app.di2;

import app.profile.PersistenceDelegate;
import app.profile.ProfileAccount;

/**
 * Turns the persistence delegate into a ProfileAccount; SetProvider and ListProvider take it as
 * their second input.
 */
public final class CallAdapterFactoryProvider implements nt0.e_2 {
  private final ow0.a_2 provider;

  public CallAdapterFactoryProvider(ow0.a_2 provider) {
    this.provider = provider;
  }

  public static CallAdapterFactoryProvider create(ow0.a_2 provider) {
    return new CallAdapterFactoryProvider(provider);
  }

  public static ProfileAccount provideCallAdapterFactory(PersistenceDelegate instance) {
    // Gets a new delegate on each component call, because provider h is not wrapped.
    return nt0.h_2.e(ProfileModule.provideProfileAccountPersistence(instance));
  }

  @Override
  public ProfileAccount get() {
    return provideCallAdapterFactory((PersistenceDelegate) provider.get());
  }
}
