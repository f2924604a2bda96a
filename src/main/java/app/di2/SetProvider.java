package app.di2;

import app.profile.PersistenceDelegate;
import app.profile.ProfileAccount;

import java.util.Set;

/**
 * Produces the set of favorite ids from the delegate and the account; the reminders store receives
 * it.
 */
public final class SetProvider implements nt0.e_2 {
  private final ow0.a_2 provider;

  private final ow0.a_2 dependency;

  public SetProvider(ow0.a_2 provider, ow0.a_2 dependency) {
    this.provider = provider;
    this.dependency = dependency;
  }

  public static SetProvider create(ow0.a_2 provider, ow0.a_2 dependency) {
    return new SetProvider(provider, dependency);
  }

  /**
   * The set is raw; its element type is set by ProfileModule.provideFavoriteIds.
   */
  public static Set provideSet(PersistenceDelegate instance, ProfileAccount profileAccount) {
    return nt0.h_2.e(ProfileModule.provideFavoriteIds(instance, profileAccount));
  }

  @Override
  public Set get() {
    return provideSet((PersistenceDelegate) provider.get(), (ProfileAccount) dependency.get());
  }
}
